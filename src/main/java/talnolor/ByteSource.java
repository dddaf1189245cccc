/*
 * Declares a closeable source that reads bytes into a Buffer2 and exposes its Timeout.
 */
package talnolor;

import java.io.Closeable;

public interface ByteSource extends Closeable, AutoCloseable {
    long read(Buffer2 buffer2, long j);

    Timeout timeout();
}
