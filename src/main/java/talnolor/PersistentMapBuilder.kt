/*
 * Mutable builder over a persistent hash trie. It starts from an existing map's root node and
 * applies edits to its own rootNode, and build turns the result back into a PersistentMapBase.
 * Each put or remove clears oldValue, passes the builder into the trie call and then returns
 * oldValue. build returns the original map when the root is unchanged; otherwise it wraps the
 * current root and size and takes a fresh mutationOwnership marker.
 */
package talnolor

@Suppress("UNCHECKED_CAST")
internal open class PersistentMapBuilder<K, V> internal constructor(
    root: PersistentMapBase<K, V>
) : MapBase2<K, V>(), PersistentMap.PersistentMapBuilder<K, V> {

    private var root: PersistentMapBase<K, V> = root

    internal var mutationOwnership: EmptyMarker15 = EmptyMarker15()

    private var rootNode: TrieNode<K, V> = root.rootNode as TrieNode<K, V>

    override var size: Int = root.size
        private set

    override fun build(): PersistentMapBase<K, V> {
        root = if (rootNode === root.rootNode) {
            root
        } else {
            mutationOwnership = EmptyMarker15()
            PersistentMapBase(rootNode, size)
        }
        return root
    }

    protected var modCount = 0
        private set

    fun updateSize(newSize: Int) {
        size = newSize
        modCount++
    }

    override fun clear() {
        rootNode = TrieNode.Companion.EMPTY as TrieNode<K, V>
        updateSize(0)
    }

    override fun containsKey(key: K): Boolean {
        return rootNode.containsKey(key.hashCode(), 0, key)
    }

    override fun get(key: K): V? {
        return rootNode.get(key.hashCode(), 0, key) as V?
    }

    internal var oldValue: V? = null

    override fun put(key: K, value: V): V? {
        oldValue = null
        rootNode = rootNode.put(key.hashCode(), key, value, 0, this)
        return oldValue
    }

    override fun putAll(from: Map<out K, V>) {
        val fromRoot: PersistentMapBase<K, V>? = when (from) {
            is PersistentMapBase<*, *> -> from as PersistentMapBase<K, V>
            is PersistentMapBuilder<*, *> -> (from as PersistentMapBuilder<K, V>).build()
            else -> null
        }
        if (fromRoot != null) {
            val operationResult = Counter(0)
            val oldSize = size
            rootNode = rootNode.putAll(fromRoot.rootNode as TrieNode<K, V>, 0, operationResult, this)
            // Keys already present are counted in operationResult and subtracted: merging 5
            // entries into 3 with 2 shared keys gives 3 + 5 - 2 = 6.
            val newSize = oldSize + fromRoot.size - operationResult.value
            if (oldSize != newSize)
                updateSize(newSize)
        } else {
            super.putAll(from)
        }
    }

    override fun remove(key: K): V? {
        oldValue = null
        // A null result from the trie means the map became empty, so the shared EMPTY node takes
        // its place.
        rootNode = rootNode.remove(key.hashCode(), key, 0, this) ?: TrieNode.Companion.EMPTY as TrieNode<K, V>
        return oldValue
    }

    override fun remove(key: K, value: V): Boolean {
        val oldSize = size
        rootNode = rootNode.removeWithValue(key.hashCode(), key, value, 0, this) ?: TrieNode.Companion.EMPTY as TrieNode<K, V>
        // Success is read from the size change, so it depends on the trie calling updateSize when
        // it removes the entry.
        return oldSize != size
    }

}
