/*
 * Accumulates ints in a growable array, and build wraps a copy trimmed to size. storage must be
 * assigned before any call.
 */
package talnolor

class IntArrayBuilder : ArrayBuilder() {
    lateinit var storage: IntArray
    var size: Int = 0

    override fun build(): Any = IntArrayWrapper(
        storage.copyOf(size)
    )

    override fun ensureCapacity(capacity: Int) {
        if (storage.size < capacity) {
            // Doubling is used unless the request is larger: from 4, a request of 10 grows to 10
            // and a request of 6 grows to 8.
            var newSize = storage.size * 2
            if (newSize < capacity) {
                newSize = capacity
            }
            storage = storage.copyOf(newSize)
        }
    }

    override fun size(): Int {
        return size
    }
}
