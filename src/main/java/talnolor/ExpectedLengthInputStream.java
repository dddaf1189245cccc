/*
 * Wraps a stream and counts the bytes read. It throws IOException when end of stream arrives
 * before the expected length has been read.
 */
package talnolor;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
    public final long expectedLength;
    public int bytesRead;

    public ExpectedLengthInputStream(InputStream inputStream, long expectedLen) {
        super(inputStream);
        expectedLength = expectedLen;
    }

    // a negative count signals the end of the stream
    public final void countBytes(int nextByte) throws IOException {
        if (nextByte >= 0) {
            // Counts accumulate across all read calls, and reading beyond the expected length is
            // allowed.
            bytesRead += nextByte;
        } else {
            // For example, expecting 100 bytes with 60 read when the stream ends leaves 40
            // remaining, which throws; with 0 or fewer remaining the end is accepted.
            long remainingBytes = expectedLength - (long) bytesRead;
            if (remainingBytes > 0) {
                throw new IOException("Failed to read all expected data, expected: " + expectedLength + ", but read: " + bytesRead);
            }
        }
    }

    @Override
    public final synchronized int available() throws IOException {
        long remainingBytes = expectedLength - (long) bytesRead;
        int ineaf = in.available();
        return (int) Math.max(remainingBytes, ineaf);
    }

    @Override
    public final synchronized int read() throws IOException {
        int nextByte = super.read();
        // A returned byte counts as 1, while end of stream is passed as -1 to run the length
        // check.
        countBytes(nextByte >= 0 ? 1 : -1);
        return nextByte;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        // Routes through the three-argument read so that counting happens in one place.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public final synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int byteCountDelta = super.read(buffer, byteOffset, byteCount);
        countBytes(byteCountDelta);
        return byteCountDelta;
    }
}
