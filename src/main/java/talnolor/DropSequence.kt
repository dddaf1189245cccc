/*
 * Lazily skips the first count elements of a wrapped sequence. The skipping happens inside the
 * iterator on its first hasNext or next call, and repeated drops collapse into one.
 */
package talnolor

/**
 * A sequence that skips the first [count] elements of [sequence].
 */
class DropSequence<T>(
    sequence: LazySequence<out T>,
    @JvmField val count: Int
) : LazySequence<T>, DroppableSequence<T> {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val sequence: LazySequence<T> = sequence as LazySequence<T>

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    /**
     * Merges drops: with count 3, drop(2) gives a single DropSequence of 5 over the same source
     * instead of a nested one.
     */
    override fun drop(n: Int): LazySequence<T> {
        val total = count + n
        // On overflow the drops are chained instead of summed
        return if (total < 0) DropSequence(this, n) else DropSequence(sequence, total)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var left = count

        // Consumes up to left elements and stops early if the source runs out, so dropping more
        // than the size yields an empty iterator.
        private fun skip() {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }

        override fun hasNext(): Boolean {
            skip()
            return iterator.hasNext()
        }

        override fun next(): T {
            skip()
            return iterator.next()
        }
    }
}
