/*
 * Mutable list iterator over a VectorBuilder that keeps elements in a trie of 32-element leaves
 * plus a tail. Elements before the tail come from a TrieIterator, and the rest are read from the
 * tail array directly. Every operation first compares a saved modification count with the
 * builder's; add and remove resync size and count, while set only refreshes the leaf iterator.
 */
package talnolor

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractListIterator

import java.util.ConcurrentModificationException

internal class VectorBuilderListIterator<T>(
    private val builder: VectorBuilder<T>,
    index: Int
) :
    AbstractListIterator<T>(index, builder.size), MutableListIterator<T> {

    private var leafIterator: TrieIterator<out T>? = null
    private var modCount = 0
    private var lastIndex = -1

    init {
        modCount = builder.getModCount()
        updateLeaf()
    }

    private fun checkForComodification() {
        if (modCount != builder.getModCount()) throw ConcurrentModificationException()
    }

    override fun add(element: T) {
        checkForComodification()
        builder.add(index, element)
        index++
        resetIterator()
    }

    private fun resetIterator() {
        val builder = builder
        size = builder.size
        modCount = builder.getModCount()
        lastIndex = -1
        updateLeaf()
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateLeaf() {
        val builder = builder
        val root = builder.root
        if (root == null) {
            leafIterator = null
            return
        }
        // Start of the tail; the trie holds all elements before it
        val leafFirst = (builder.size - 1) and 0x1f.inv()
        // For size 70, leafFirst is 69 and ~31 = 64, so indices 0–63 are in the trie and 64–69 are
        // in the tail; a tail index is clamped to 64.
        val leafIndex = index.coerceAtMost(leafFirst)
        val rootShift = builder.rootShift / 5 + 1
        val iterator = leafIterator
        if (iterator == null) {
            leafIterator = TrieIterator(root, leafIndex, leafFirst, rootShift)
        } else {
            iterator.reset(root, leafIndex, leafFirst, rootShift)
        }
    }

    override fun next(): T {
        checkForComodification()
        if (!hasNext()) throw NoSuchElementException()
        lastIndex = index
        val iterator = leafIterator
        val builder = builder
        if (iterator == null) {
            // Without a trie all elements are in the tail
            val tail = builder.tail
            return tail[index++] as T
        }
        // Take elements from the trie if possible
        if (iterator.hasNext()) {
            index++
            return iterator.next()
        }
        // Take elements from the tail, otherwise
        val tail = builder.tail
        // Once the trie is exhausted, iterator.size marks the start of the tail, so index 66 with
        // size 64 reads tail[2].
        return tail[index++ - iterator.size] as T
    }

    override fun previous(): T {
        checkForComodification()
        if (!hasPrevious()) throw NoSuchElementException()
        // lastIndex records the element just returned so that remove and set act on it.
        lastIndex = --index
        val iterator = leafIterator
        val tail = builder.tail
        if (iterator == null) {
            // Without a trie all elements are in the tail
            return tail[index] as T
        }
        val tailStart = iterator.size
        // Read from the tail if the index lies there, otherwise step back in the trie
        return if (index >= tailStart) {
            tail[index - tailStart] as T
        } else {
            iterator.previous()
        }
    }

    override fun remove() {
        checkForComodification()
        if (lastIndex == -1) throw IllegalStateException()
        builder.removeAt(lastIndex)
        // Removing an element returned by next moves the cursor back one; after previous, index
        // already equals lastIndex.
        if (lastIndex < index) index = lastIndex
        resetIterator()
    }

    override fun set(element: T) {
        checkForComodification()
        if (lastIndex == -1) throw IllegalStateException()
        builder[lastIndex] = element
        // set keeps the size unchanged, so only modCount is resynced and the leaf iterator is
        // rebuilt against the builder's root.
        modCount = builder.getModCount()
        updateLeaf()
    }
}
