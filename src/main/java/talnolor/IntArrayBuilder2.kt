/*
 * Growable int array builder: build returns a copy trimmed to the current size.
 */
package talnolor

import kotlin.math.max

class IntArrayBuilder2 : PrimitiveArrayBuilder<IntArray>() {
    private lateinit var buffer: IntArray
    override val length: Int get() = size
    private var size = 0

    override fun build(): IntArray {
        return buffer.copyOf(size)
    }

    override fun ensureCapacity(minCapacity: Int) {
        if (buffer.size < minCapacity) {
            // Grows to at least double, e.g. 8 needing 20 becomes 20, but needing 10 becomes 16.
            val newSize = max(buffer.size * 2, minCapacity)
            buffer = buffer.copyOf(newSize)
        }
    }
}
