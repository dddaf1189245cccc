/*
 * Lazy sequence that starts from initialValue and derives each further element from the previous
 * one with nextValue, stopping at the first null. Each call to iterator starts a fresh walk and
 * calls initialValue again.
 */
package talnolor

class GeneratedSequence<T: Any>(
    private val initialValue: () -> T?,
    private val nextValue: (T) -> T?
) : Sequence<T> {
    override fun iterator(): Iterator<T> = GeneratorIterator()

    inner class GeneratorIterator : Iterator<T> {
        private var nextItem: T? = null
        private var state = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 continue

        private fun calcNext() {
            // next leaves nextItem holding the returned item and sets state to -1, so nextValue
            // receives the last element returned. Calling hasNext twice does not advance.
            nextItem = if (state == -2) initialValue() else nextValue(nextItem!!)
            state = if (nextItem == null) 0 else 1
        }

        override fun next(): T {
            if (state < 0) calcNext()
            if (state == 0) throw NoSuchElementException()
            val result = nextItem as T
            // Mark the next item as not yet computed
            state = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (state < 0) calcNext()
            return state == 1
        }
    }
}
