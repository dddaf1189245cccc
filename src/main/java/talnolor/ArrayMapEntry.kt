/*
 * A map entry whose setValue always updates its own value and returns the old one. When the key is
 * still in the iterator's map, it also writes the new value into that map.
 */
package talnolor

class ArrayMapEntry<K, V>(
    private val map: MapEntryIterator2<K, V>,
    key: K,
    value: V
) : MapEntryBase<K, V>(key, value), MutableMap.MutableEntry<K, V> {
    override var value: V = value

    override fun setValue(newValue: V): V {
        val oldValue = this.value
        this.value = newValue

        val iterator = this.map.iterator
        val m = iterator.map
        val k = this.key
        return if (m.containsKey(k)) {
            if (iterator.hasNext) {
                if (!iterator.hasNext) throw NoSuchElementException()
                val n = iterator.path[iterator.index]
                val key = n.keys[n.index]

                m.put(k, newValue)
                // Reinserts the key at the iterator's current position into the trie, starting
                // from the map's root node and hashing a null key as 0.
                iterator.insertIntoTrie(key?.hashCode() ?: 0, m.rootNode, key, 0)
            } else {
                m.put(k, newValue)
            }

            // Copies the map's modCount into the iterator after the put, so the two counts match
            // again.
            iterator.expectedModCount = m.modCount
            oldValue
        } else {
            oldValue
        }
    }
}
