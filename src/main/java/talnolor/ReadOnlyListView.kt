/*
 * Defines a read-only list view and a slice type that exposes a range of a BackingList.
 */
package talnolor

interface ReadOnlyListView<E> : List<E> {

    /**
     * Implementation of [List] that reflects an immutable slice of another list
     */
    class SubListSlice<E>(
        private val source: BackingList<E>,
        private val fromIndex: Int,
        toIndex: Int,
    ) : AbstractList<E>(), ReadOnlyListView<E> {
        private val _size: Int

        init {
            checkRangeIndexes(fromIndex, toIndex, source.size)
            // For example, fromIndex 2 and toIndex 5 give size 3; this size stays fixed even if
            // the source changes.
            _size = toIndex - fromIndex
        }

        override val size: Int
            get() = _size

        override fun get(index: Int): E {
            checkElementIndex(index, _size)
            return source[fromIndex + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            checkRangeIndexes(fromIndex, toIndex, _size)
            // Offsets are shifted by this slice's start so that nested slices index the source
            // directly, e.g. 1..3 of a slice starting at 2 becomes 3..5.
            return SubListSlice(source, fromIndex + this.fromIndex, this.fromIndex + toIndex)
        }
    }
}
