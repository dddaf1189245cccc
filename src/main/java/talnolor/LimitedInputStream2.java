/*
 * Wraps an ErrorTrackingInputStream so that, after mark, reads and skips stop at the mark's read
 * limit. remaining holds the bytes left before that limit, or Integer.MIN_VALUE while no mark is
 * active. clampToLimit caps each request and consume lowers the count afterwards. reset restores
 * the stream and lifts the limit.
 */
package talnolor;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream2 extends FilterInputStream {
    /**
     * Integer.MIN_VALUE means no limit; 0 means the marked limit is used up.
     */
    public int remaining;

    public LimitedInputStream2(ErrorTrackingInputStream errorTrackingInputStream) {
        super(errorTrackingInputStream);
        this.remaining = Integer.MIN_VALUE;
    }

    /**
     * Returns −1 when the limit is used up, otherwise n capped at remaining. With remaining 5, a
     * request for 8 becomes 5.
     */
    public final long clampToLimit(long n) {
        int i = this.remaining;
        if (i == 0) {
            return -1;
        }
        if (i == Integer.MIN_VALUE || n <= ((long) i)) {
            return n;
        }
        return (long) i;
    }

    @Override
    public final int available() throws IOException {
        int i = this.remaining;
        if (i == Integer.MIN_VALUE) {
            return super.available();
        }
        return Math.min(i, super.available());
    }

    public final void consume(long count) {
        int i = this.remaining;
        // Leaves the count alone when there is no limit or when the result was −1 for end of
        // stream.
        if (i != Integer.MIN_VALUE && count != -1) {
            this.remaining = (int) (((long) i) - count);
        }
    }

    @Override
    public final synchronized void mark(int readLimit) {
        super.mark(readLimit);
        this.remaining = readLimit;
    }

    @Override
    public final int read() throws IOException {
        if (clampToLimit(1) == -1) {
            return -1;
        }
        int read = super.read();
        consume(1);
        return read;
    }

    @Override
    public final synchronized void reset() throws IOException {
        super.reset();
        this.remaining = Integer.MIN_VALUE;
    }

    @Override
    public final long skip(long n) throws IOException {
        long clampToLimit = clampToLimit(n);
        if (clampToLimit == -1) {
            // Once the limit is used up, skip reports 0 bytes skipped rather than −1.
            return 0;
        }
        long skip = super.skip(clampToLimit);
        consume(skip);
        return skip;
    }

    @Override
    public final int read(byte[] buffer, int off, int len) throws IOException {
        int clampToLimit = (int) clampToLimit((long) len);
        if (clampToLimit == -1) {
            return -1;
        }
        int read = super.read(buffer, off, clampToLimit);
        consume((long) read);
        return read;
    }
}
