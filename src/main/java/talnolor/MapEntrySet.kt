/*
 * Read-only entry-set view over a PersistentMapBase. size and contains ask the map directly, and
 * iteration walks the map's trie from its root node.
 */
package talnolor

class MapEntrySet<K, V>(val map: PersistentMapBase<K, V>) : AbstractElementSet<Map.Entry<K, V>>(), MarkedSet<Map.Entry<K, V>> {

    override val size: Int
        get() {
            val persistentMapBase = this.map
            return persistentMapBase.size
        }

    override fun contains(element: Map.Entry<K, V>): Boolean {
        if ((element as Any?) !is Map.Entry<*, *>) {
            return false
        }
        val entry = element
        val value = map.get(entry.key)
        // A null from get can mean either that the key is absent or that it maps to null, so
        // containsKey decides. For example, the entry (k, null) matches the map {k=null} but not
        // the empty map.
        if (value != null) {
            return value == entry.value
        }
        return entry.value == null && map.containsKey(entry.key)
    }

    override fun iterator(): Iterator<Map.Entry<K, V>> {
        // Each new iterator gets its own array of eight fresh LeafNode instances, handed over with
        // the map's root node.
        val nodeArr = arrayOfNulls<Node<*>>(8)
        for (i in 0 until 8) {
            nodeArr[i] = LeafNode<K, V>()
        }
        val trieNode = map.node
        return MapEntryIterator(trieNode, nodeArr)
    }
}
