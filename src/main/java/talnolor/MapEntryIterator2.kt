/*
 * A mutable iterator over a persistent map builder's entries that forwards hasNext, next and
 * remove to a PersistentMapMutableIterator.
 */
package talnolor

class MapEntryIterator2<K, V>(builder: PersistentMapBuilder<K, V>) : MutableIterator<MutableMap.MutableEntry<K, V>> {
    private val delegate: PersistentMapMutableIterator<K, V, MutableMap.MutableEntry<K, V>>
    override fun hasNext(): Boolean = delegate.hasNext
    override fun next(): MutableMap.MutableEntry<K, V> = delegate.next()
    override fun remove() = delegate.remove()
    init {
        // Eight step slots are filled up front, each with an EntryIteratorStep bound to this
        // iterator, and handed to the delegate.
        val nodes = arrayOfNulls<IteratorStep<*, *, *>>(8)
        for (i in nodes.indices) {
            nodes[i] = EntryIteratorStep(this)
        }
        delegate = PersistentMapMutableIterator(builder, nodes)
    }
}
