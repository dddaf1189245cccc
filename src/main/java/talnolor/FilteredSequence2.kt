/*
 * Filters an ItemSource by comparing each predicate result with matchValue; every iterator() call
 * starts a fresh filtered pass.
 */
package talnolor

class FilteredSequence2<T>(
    val sequence: ItemSource<T>,
    val matchValue: Boolean,
    val predicate: (T) -> Boolean
) : ItemSource<T> {
    override fun iterator(): Iterator<T> {
        return FilteredIterator(this)
    }
}
