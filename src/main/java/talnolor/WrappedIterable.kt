/*
 * An Iterable over an ItemSource in which each iterator call returns a new ItemSourceIterator over
 * the same source.
 */
package talnolor

class WrappedIterable(private val source: ItemSource) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        val itemSource: ItemSource = source
        return ItemSourceIterator(itemSource)
    }
}
