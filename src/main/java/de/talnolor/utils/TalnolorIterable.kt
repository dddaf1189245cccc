package de.talnolor.utils

/**
 * Iterable that accesses the wrapped elements through the accessor functions [size] and [get].
 */
class TalnolorIterable<T>(
    val size: () -> Int,
    val get: (Int) -> T
) : Iterable<T> {

    fun asList(): List<T> = this.toList()

    /**
     * Each iterator starts at 0 and calls size() on every hasNext, so it sees changes in size
     * while iterating.
     */
    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            var index = 0
            override fun hasNext(): Boolean {
                return index < size()
            }

            override fun next(): T {
                // A null from get is reported as IndexOutOfBoundsException, so null elements end
                // iteration with an exception.
                return get(index++) ?: throw IndexOutOfBoundsException()
            }
        }
    }
}
