package talnolor

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

/**
 * Mutable iterator over a [PersistentMapBuilder].
 *
 * This iterator keeps track of the builder's modification count to detect concurrent
 * modification, and supports removal of the last returned element during iteration.
 *
 * @param map The underlying [PersistentMapBuilder] being iterated over.
 */
open class PersistentMapMutableIterator<K, V, T>(
        val map: PersistentMapBuilder<K, V>,
        path: Array<NodeIterator<K, V, T>>) :  MapBase<K, V, T>(map.node, path), MutableIterator<T>
{
    var linkKey: K? = null

    var linkCanRemove: Boolean = false

    var modCount: Int = map.modCount

    /**
     * Points the path of this iterator at [value], descending from [node].
     *
     * @param hash The hashcode of [value].
     * @param node The node of the trie at the given level.
     * @param value The key to point at.
     * @param shift The level of the path, each level covering 5 bits of the hash.
     */
    fun insertIntoTrie(hash: Int, node: Node<*, *>, value: K, shift: Int) {
        val indexSegment = HashUtils.indexSegment(hash, shift * 5)

        // Beyond a shift of 30 bits the hash is used up, so the bottom level is a collision node
        // with no bitmap.
        if (shift * 5 > 30) {
        // At the lowest level of the trie, we can use linear search.
            val builderNode = node.buffer
            path.get(shift).reset(builderNode.size, 0, builderNode)
            // The key must be present; otherwise the search runs past the buffer end. Keys and
            // values alternate, hence the step of 2.
            while (path[shift].buffer[path[shift].index] != value)
        {
                path[shift].index += 2
            }
            this.index = shift

        } else {
            // Five bits of the hash select one of 32 slots, e.g. segment 3 gives bit 8.
            val indexBit = 1 shl indexSegment
            if (node.hasEntryAt(indexBit))
        {
            // The path leads to an existing leaf node with a key-value pair.
                path.get(shift).reset(node.bitmap.countOneBits() * 2,
                                      node.entryIndex(indexBit),
                                      node.buffer)
                this.index = shift

            } else {
            //  We repeat with the next node.
                val nodeIndex = node.nodeIndex(indexBit)
                val nextNode = node.getNode(nodeIndex)

                path.get(shift).reset(node.bitmap.countOneBits() * 2,
                                      nodeIndex,
                                      node.buffer)

                insertIntoTrie(hash, nextNode, value, shift + 1)
            }
        }
    }

    /**
     * Returns the next element in the iteration if the iterator has a next element. Otherwise,
     * throws [NoSuchElementException].
     */
    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        // Checked first, so a foreign change throws even when the iteration has already ended.
        if (this.map.modCount != this.modCount)
            throw ConcurrentModificationException()

        if (!this.hasNext)
            throw NoSuchElementException()

        // The key is remembered before advancing, since remove needs the element already passed.
        linkKey = this.path[index].buffer[this.path[index].index] as K
        linkCanRemove = true
        return super.next()
    }

    /**
     * Removes the last element that was returned by `next` from the underlying map.
     *
     * @throws IllegalStateException if the `next` method has not yet been called, or the `remove` method has already
     * been called after the last call to the `next` method.
     */
    @Suppress("UNCHECKED_CAST")
    override fun remove() {
        if (linkCanRemove.not())
            throw IllegalStateException()

        // Removing reshapes the trie, so the path is rebuilt to the element that was next.
        if (this.hasNext) {
            val oldElement = this.path[index].buffer[this.path[index].index]
            map.remove(this.linkKey as K)
            // A null key hashes to 0.
            insertIntoTrie(oldElement?.hashCode() ?: 0, map.node, oldElement as K, 0)

        } else map.remove(this.linkKey as K)

        linkKey = null
        linkCanRemove = false
        // Taking up the map's new count keeps this iterator's own removal from failing the next
        // check.
        modCount = this.map.modCount
    }
}
