/*
 * Wraps an output stream and counts the bytes written through it. After each single-byte or bulk
 * write, it reports the running count and the body's content length to the body's listener, with a
 * done flag.
 */
package talnolor;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ByteCountingOutputStream extends FilterOutputStream implements AutoCloseable {
    public long bytesWritten = 0;
    public final ProgressResponseBody body;

    public ByteCountingOutputStream(ProgressResponseBody body, OutputStream outputStream) {
        super(outputStream);
        this.body = body;
    }

    /**
     * Writes straight to the wrapped stream and counts one byte, without notifying the listener.
     */
    public final void writeByte(int i) throws IOException {
        this.out.write(i);
        this.bytesWritten++;
    }

    /**
     * Adds i2 to the count, so a bulk write of 4096 bytes raises bytesWritten by 4096.
     */
    public final void writeBytes(byte[] bArr, int i, int i2) throws IOException {
        this.out.write(bArr, i, i2);
        this.bytesWritten += i2;
    }

    @Override
    public final void close() throws IOException {
        this.out.close();
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        writeBytes(bArr, i, i2);
        long j = this.bytesWritten;
        long contentLength = this.body.contentLength();
        // Done needs exact equality, so if the count overshoots or never matches contentLength,
        // completion is never flagged.
        boolean z = j == contentLength;
        this.body.listener.onProgress(j, contentLength, z);
    }

    @Override
    public final void write(int b) throws IOException {
        writeByte(b);
        long j = this.bytesWritten;
        long contentLength = this.body.contentLength();
        boolean z = j == contentLength;
        this.body.listener.onProgress(j, contentLength, z);
    }
}
