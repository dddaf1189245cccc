/*
 * Collects written bytes into fixed-size blocks inside one buffer. Each time position reaches
 * blockSize, write hands the buffer to onBlockFull, counts the block and starts over at index 0.
 * toBytes gives the bit count, the pending byte count and the buffer to the provider, then calls
 * reset, so the buffer must not be read afterwards. Each callback must be a FunctionReferenceImpl,
 * or its cast throws ClassCastException during construction.
 */
package talnolor

import java.util.Arrays

import kotlin.jvm.internal.FunctionReferenceImpl

class BlockBuffer(
    val tag: String,
    val blockSize: Int,
    val padding: Int,
    val buffer: ByteArray,
    var position: Int,
    var counter: Long,
    onBlockFull: (ByteArray, Int) -> Unit,
    bytesProvider: (Long, Int, ByteArray) -> ByteArray,
    onReset: () -> Unit
) {
    val onBlockFull = onBlockFull as FunctionReferenceImpl

    val bytesProviderRef = bytesProvider as FunctionReferenceImpl

    val onReset = onReset as FunctionReferenceImpl

    /**
     * Copies the buffer, so later writes don't change a snapshot already taken.
     */
    inner class Snapshot : BlockSnapshotBase(tag, blockSize, padding) {
        val buffer: ByteArray = this@BlockBuffer.buffer.copyOf()
        val position = this@BlockBuffer.position
        val counter = this@BlockBuffer.counter
    }

    /**
     * Example: counter 2, blockSize 64, position 5 gives (128 + 5) * 8 = 1064 bits, with 5 pending
     * bytes.
     */
    fun toBytes(): ByteArray {
        // total number of bits written so far
        val bitCount = (this.counter * this.blockSize + this.position) * 8
        val pending = this.position
        @Suppress("UNCHECKED_CAST")
        val bytes = (this.bytesProviderRef as (Long, Int, ByteArray) -> ByteArray)(bitCount, pending, this.buffer)
        // Resets only after the provider returns, so the provider still sees the unchanged buffer.
        this.reset()
        return bytes
    }

    fun reset() {
        // Zeroes the whole buffer, not just up to position, before onReset runs.
        Arrays.fill(this.buffer, 0, this.buffer.size, 0)
        this.position = 0
        this.counter = 0
        @Suppress("UNCHECKED_CAST")
        (this.onReset as () -> Unit)()
    }

    fun write(b: Byte) {
        // Needs position < blockSize <= buffer.size, or this index throws.
        this.buffer[this.position] = b
        this.position++
        if (this.position == this.blockSize) {
            @Suppress("UNCHECKED_CAST")
            (this.onBlockFull as (ByteArray, Int) -> Unit)(this.buffer, 0)
            this.counter++
            this.position = 0
        }
    }
}
