/*
 * Lazily walks the owner's source and yields only items whose predicate result equals matchValue.
 * It looks ahead by at most one item: computeNext caches the match in current, and state records
 * whether that lookahead is pending, found or exhausted.
 */
package talnolor

class FilteredIterator<T>(val owner: FilteredSequence2<T>) : Iterator<T> {
    val sourceIterator = owner.sequence.iterator()

    var state = -1 // -1 for unknown, 0 for done, 1 for continue
    var current: T? = null


    fun computeNext() {
        while (sourceIterator.hasNext()) {
            val item = sourceIterator.next()
            if (owner.predicate(item) == owner.matchValue) {
                current = item
                state = 1
                return
            }
        }
        // Reached once the source runs dry; later hasNext calls stay false without touching the
        // source again.
        state = 0
    }

    override fun hasNext(): Boolean {
        if (state == -1)
            computeNext()
        return state == 1
    }

    /**
     * Resetting state to -1 after each item means hasNext or next must search again. Repeated
     * hasNext calls reuse one lookahead without skipping items.
     */
    override fun next(): T {
        if (state == -1)
            computeNext()
        if (state == 0)
            throw NoSuchElementException()
        val result = current
        @Suppress("UNCHECKED_CAST") // if state is not 0 or -1, current holds the found item
        result as T
        current = null
        state = -1
        return result
    }
}
