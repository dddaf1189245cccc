/*
 * A growable DoubleArray buffer whose build returns a copy trimmed to the filled size.
 */
package talnolor

internal class DoubleArrayBuilder : ArrayBuilder<DoubleArray>() {
    lateinit var buffer: DoubleArray
    var size = 0
    override fun ensureCapacity(i: Int) {
        if (buffer.size < i) {
            // Grows to twice the current length, or straight to i when doubling is not enough. For
            // example, length 8 with i=10 becomes 16, and with i=20 becomes 20.
            buffer = buffer.copyOf(if (i < buffer.size * 2) buffer.size * 2 else i)
        }
    }

    override fun size(): Int {
        return size
    }

    override fun build(): DoubleArray {
        return buffer.copyOf(size)
    }
}
