package talnolor

/**
 * buffer must be assigned before any call, or the lateinit access throws.
 */
class ByteArrayBuffer : AbstractBuffer<ByteArray>() {
    lateinit var buffer: ByteArray // is used to store the data
    var length: Int = 0 // is used to store the length of the data

    override fun toByteArray(): ByteArray {
        return this.buffer.copyOf(this.length)
    }

    /**
     * Grows to the larger of i and double the size; size 16 with i 20 gives 32, and i 40 gives 40.
     */
    override fun ensureCapacity(i: Int) {
        if (this.buffer.size < i) {
            val i2 = this.buffer.size * 2
            this.buffer = this.buffer.copyOf(if (i < i2) i2 else i)
        }
    }

    override fun size(): Int {
        return this.length
    }
}
