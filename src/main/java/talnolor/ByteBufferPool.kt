package talnolor

import io.ktor.utils.io.pool.DefaultPool
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ByteBufferPool : DefaultPool<ByteBuffer>(2000) {
    val bufferSize = 4096

    override fun produceInstance(): ByteBuffer {
        return ByteBuffer.allocate(bufferSize)
    }

    /**
     * Rejects buffers not made by produceInstance(): wrong capacity or direct buffers cannot re-enter the
     * pool.
     */
    override fun validateInstance(instance: ByteBuffer) {
        check(instance.capacity() == bufferSize)
        check(!instance.isDirect)
    }

    override fun clearInstance(instance: ByteBuffer): ByteBuffer {
        // clear resets position and limit to full capacity; order is restored to big-endian, since
        // borrowers may have changed it.
        instance.clear()
        instance.order(ByteOrder.BIG_ENDIAN)
        return instance
    }
}
