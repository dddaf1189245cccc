/*
 * Walks a ListBuilder both ways and edits it through the cursor. Indexes inside the vector's trie
 * are read through a TrieLeafIterator, later ones straight from the tail array. Every operation
 * first compares the cached modCount with the vector's and throws ConcurrentModificationException
 * on a mismatch; add, remove and set resync the count and trie position afterwards, and add and
 * remove also refresh the size.
 */
package talnolor

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

/**
 * ListIterator for VectorList.
 */
internal class VectorListIterator<E>(
    /**
     * Vector that this iterator iterates on.
     */
    internal val vector: ListBuilder<E>,
    index: Int
) : IndexedListIterator<E>(index, vector.length), MutableListIterator<E> {

    /**
     * Current [TrieLeafIterator] that iterates over the leaf buffer.
     */
    internal var trieIterator: TrieLeafIterator<out E>? = null
        private set

    /**
     * Modification count of the backing vector as last seen by this iterator.
     */
    internal var modCount: Int = vector.modificationCount()
        private set

    /**
     * Index of the element last returned by [next] or [previous], or -1.
     */
    internal var lastIndex: Int = -1
        private set

    init {
        updateTrieIterator()
    }

    private fun checkForComodification() {
        if (modCount != vector.modificationCount()) throw ConcurrentModificationException()
    }

    override fun add(element: E) {
        checkForComodification()
        vector.add(index, element)
        // The cursor steps past the inserted element, and lastIndex is cleared so remove or set
        // cannot directly follow add.
        index++
        size = vector.currentSize()
        modCount = vector.modificationCount()
        lastIndex = -1
        updateTrieIterator()
    }

    private fun updateTrieIterator() {
        val vectorRoot = vector.root
        // With no root every element sits in tail, and next and previous index tail directly.
        if (vectorRoot == null) {
            trieIterator = null
            return
        }
        // Rounds length - 1 down to a multiple of 32 to get the trie's element count; length 70
        // gives 64, leaving indexes 64 to 69 in tail.
        val trieLeafSize = (vector.length - 1) and 0x1f.inv()
        val root = if (index > trieLeafSize) trieLeafSize else index
        // Height of the trie: rootShift 5 gives 2 levels, rootShift 10 gives 3.
        val levels = vector.rootShift / 5 + 1
        val iterator = trieIterator
        if (iterator == null) {
            trieIterator = TrieLeafIterator(vectorRoot, root, trieLeafSize, levels)
        } else {
            iterator.index = root
            iterator.size = trieLeafSize
            iterator.height = levels
            if (iterator.path.size < levels) iterator.path = arrayOfNulls(levels)
            iterator.path[0] = vectorRoot
            val rightEdge = if (root == trieLeafSize) 1 else 0
            iterator.isInRightEdge = rightEdge != 0
            iterator.fillPath(root - rightEdge, 1)
        }
    }

    override fun next(): E {
        checkForComodification()
        if (!hasNext()) throw NoSuchElementException()
        lastIndex = index
        val iterator = trieIterator
        if (iterator == null) {
            // here and in previous(), this unsafe cast is safe because modCount has not changed
            @Suppress("UNCHECKED_CAST")
            val result = vector.tail[index++] as E
            return result
        }

        // After the trie is used up, index minus the trie size is the tail offset; with trie size
        // 64, index 66 reads tail[2].
        return if (iterator.hasNext()) {
            index++
            iterator.next()
        } else {
            // cast is safe: first because modCount has not changed, second because if TrieIterator is not null,
            // then root list buffer cannot be null
            @Suppress("UNCHECKED_CAST")
            val result = vector.tail[index++ - iterator.size] as E
            result
        }

    }

    override fun previous(): E {
        checkForComodification()
        if (!hasPrevious()) throw NoSuchElementException()
        lastIndex = index - 1
        val iterator = trieIterator
        if (iterator == null) {
            @Suppress("UNCHECKED_CAST")
            val result = vector.tail[--index] as E
            return result
        }

        // Only indexes strictly above the trie size step back into tail; at exactly the size the
        // previous element is the trie's last one.
        return if (index > iterator.size) {
            @Suppress("UNCHECKED_CAST")
            val result = vector.tail[--index - iterator.size] as E
            result
        } else {
            index--
            iterator.previous()
        }

    }

    override fun remove() {
        checkForComodification()
        if (lastIndex == -1) throw IllegalStateException()
        vector.removeAt(lastIndex)
        // After next the removed element was before the cursor, so the cursor moves back one;
        // after previous lastIndex already equals index.
        if (lastIndex < index) index = lastIndex
        size = vector.currentSize()
        modCount = vector.modificationCount()
        lastIndex = -1
        updateTrieIterator()
    }

    override operator fun set(element: E) {
        checkForComodification()
        if (lastIndex == -1) throw IllegalStateException()
        vector[lastIndex] = element
        modCount = vector.modificationCount()
        updateTrieIterator()
    }
}
