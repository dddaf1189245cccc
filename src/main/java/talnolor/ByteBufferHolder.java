/*
 * Pool that gives each thread its own 16384-byte heap ByteBuffer from a ThreadLocal, while release
 * takes any object, keeps nothing and returns true.
 */
package talnolor;

import java.nio.ByteBuffer;

public final class ByteBufferHolder implements Pool {
    public static final ByteBufferThreadLocal threadLocal = new ByteBufferThreadLocal();

    public static final class ByteBufferThreadLocal extends ThreadLocal<ByteBuffer> {
        @Override
        public final ByteBuffer initialValue() {
            return ByteBuffer.allocate(16384);
        }
    }

    @Override
    public final boolean release(Object obj) {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        return true;
    }

    @Override
    public final Object acquire() {
        // Repeated acquires on one thread return the same buffer with its position and limit as
        // last left, so one use must finish before the next acquire.
        return threadLocal.get();
    }
}
