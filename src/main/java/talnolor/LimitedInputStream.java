package talnolor;

import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that reports a fixed number of available bytes until the end is reached.
 *
 * <p>All methods are delegated to a given input stream.
 *
 * <p>On reaching eof of the given stream, the amount of remaining bytes is set to zero.
 *
 * <p>See {@link #available()}
 */
public final class LimitedInputStream extends InputStream implements AutoCloseable {

    public final InputStream stream;
    public int remaining;

    /**
     * The count starts at 2^30 (1073741824) bytes, so callers that size buffers from available()
     * see a large but non-overflowing value.
     */
    public LimitedInputStream(InputStream stream) {
        this.stream = stream;
        this.remaining = 1073741824;
    }

    /**
     * <p>Returns 1 GB until eof is reached from the given stream, then zero.
     */
    @Override
    public final int available() {
        return this.remaining;
    }

    @Override
    public final void close() throws IOException {
        this.stream.close();
    }

    @Override
    public final int read() throws IOException {
        int readValue = this.stream.read();
        if (readValue == -1) {
            this.remaining = 0;
        }
        return readValue;
    }

    /**
     * Skipping never changes the count, even when it reaches the end.
     */
    @Override
    public final long skip(long n) throws IOException {
        return this.stream.skip(n);
    }

    @Override
    public final int read(byte[] b) throws IOException {
        int bytesRead = this.stream.read(b);
        if (bytesRead == -1) {
            this.remaining = 0;
        }
        return bytesRead;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        // A read of zero bytes, for example with len 0, is not end of stream and keeps the count.
        int bytesRead = this.stream.read(b, off, len);
        if (bytesRead == -1) {
            this.remaining = 0;
        }
        return bytesRead;
    }
}
