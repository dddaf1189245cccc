/*
 * Wraps a markable stream and forwards every InputStream call to it, while read and skip also save
 * any IOException they catch in lastError before rethrowing it, so a caller can check afterwards
 * whether the stream failed. The source field must be assigned before any method is called, since
 * each one dereferences it. A static ArrayDeque named pool is created empty when the class loads.
 */
package talnolor;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class ErrorTrackingInputStream extends InputStream implements AutoCloseable {
    public static final ArrayDeque pool;
    public MarkableStream source;
    /**
     * Holds the most recent IOException from read or skip; available, close, mark and reset do not
     * update it, and nothing in this class clears it.
     */
    public IOException lastError;

    static {
        char[] chars = CharTables.CHARS;
        pool = new ArrayDeque<>(0);
    }

    @Override
    public final int available() {
        return this.source.available();
    }

    @Override
    public final void close() throws IOException {
        this.source.close();
    }

    @Override
    public final void mark(int i) {
        this.source.mark(i);
    }

    @Override
    public final boolean markSupported() {
        // Reports true whatever the source supports; getClass only makes a null source fail with
        // NullPointerException.
        this.source.getClass();
        return true;
    }

    @Override
    public final int read() throws IOException {
        try {
            // keeps the IOException catch clause valid for the compiler
            if (false) {
                throw (IOException) null;
            }
            return this.source.read();
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }

    @Override
    public final synchronized void reset() {
        this.source.reset();
    }

    @Override
    public final long skip(long j) throws IOException {
        try {
            if (false) {
                throw (IOException) null;
            }
            return this.source.skip(j);
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        try {
            return this.source.read(bArr);
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        try {
            if (false) {
                throw (IOException) null;
            }
            return this.source.read(bArr, i, i2);
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }
}
