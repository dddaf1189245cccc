/*
 * Serves MediaDataSource reads from a seekable EXIF input stream. position mirrors the stream
 * offset, so a seek happens only when a read asks for a different offset. After a failure position
 * becomes -1.
 */
package talnolor;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource implements AutoCloseable {
    public long position;
    public final ExifInterface.SeekableByteOrderedDataInputStream stream;

    public StreamMediaDataSource(ExifInterface.SeekableByteOrderedDataInputStream input) {
        this.position = 0L;
        this.stream = input;
    }

    /**
     * Does nothing; the wrapped stream is not closed here.
     */
    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        // -1 reports an unknown size.
        return -1L;
    }

    @Override
    public final int readAt(long j, byte[] bArr, int i, int i2) {
        if (i2 == 0) {
            return 0;
        }
        if (j < 0) {
            return -1;
        }
        try {
            long j2 = this.position;
            ExifInterface.SeekableByteOrderedDataInputStream input = this.stream;
            if (j2 != j) {
                // Rejects offsets past what is still available: at position 100 with 50 bytes
                // available, a request at 200 returns -1. With position -1 the check is skipped
                // and the stream always seeks.
                if (j2 >= 0 && j >= input.mDataInputStream.available() + j2) {
                    return -1;
                }
                input.seek(j);
                this.position = j;
            }
            int iAvailable2 = input.mDataInputStream.available();
            // Shortens the read to the available byte count.
            if (i2 > iAvailable2) {
                i2 = input.mDataInputStream.available();
            }
            int i3 = input.read(bArr, i, i2);
            if (i3 >= 0) {
                this.position += i3;
                return i3;
            }
        } catch (IOException unused) {
        }
        // Reached on IOException or a negative read; -1 forces a seek on the next call.
        this.position = -1L;
        return -1;
    }
}
