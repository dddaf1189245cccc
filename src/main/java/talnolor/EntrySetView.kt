/*
 * Presents an ObjectMap's entries as a mutable set view. Size, emptiness, iteration, clearing and
 * containment checks go straight to the backing map, while adding entries is rejected. Bulk
 * removals first run the map's mutability check, then fall back to the inherited iterator-based
 * removal.
 */
package talnolor

class EntrySetView<K, V>(
    val backing: ObjectMap<K, V>
) : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {

    override val size: Int
        get() = backing.size

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> =
        ObjectMap.EntryIterator(backing)

    override fun clear() {
        backing.clear()
    }

    /**
     * Entries cannot be inserted through the view, so callers must put them into the backing map.
     */
    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean =
        throw UnsupportedOperationException()

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        throw UnsupportedOperationException()

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        backing.containsAll(elements)

    override fun isEmpty(): Boolean =
        backing.isEmpty()

    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        // Runs the backing map's check before the inherited removal walks the iterator.
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
