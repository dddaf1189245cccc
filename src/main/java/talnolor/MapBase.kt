/*
 * Walks a trie depth first through path, which holds one iterator per level. At each level, the
 * buffer slots below size are yielded, and later slots hold child nodes. init loads the root at
 * level 0 and calls advance, so currentIndex already points at a level with something to yield.
 * next takes one value there and advances again, and it throws once every level is used up.
 */
package talnolor

abstract class MapBase<K : Any, out V : Any, T>(
    rootNode: TrieNode<K, V>,
    private val path: Array<TrieNodeIterator<K, V, T>>
) : Iterator<T> {
    private var currentIndex = 0

    private var hasNextValue = true

    init {
        path[0].reset(rootNode.a.countOneBits() * 2, 0, rootNode.d)
        advance()
    }

    // Moves currentIndex to the next iterator that still has an entry left
    // If none is found, hasNextValue becomes false
    fun advance() {
        val index: Int = currentIndex
        val iterator: TrieNodeIterator<K, V, T> = path[index]
        if (iterator.index < iterator.size) return

        for (i in index downTo 0) {
            var nextIndex = findNextIndex(i)

            // A deeper level found nothing, so skip that child and search this level again.
            if (nextIndex == -1) {
                val iter: TrieNodeIterator<K, V, T> = path[i]
                if (iter.index < iter.buffer.size) {
                    iter.index++
                    nextIndex = findNextIndex(i)
                }
            }

            if (nextIndex != -1) {
                currentIndex = nextIndex
                return
            }

            // This level is used up: move the parent past the child that led here, then empty this
            // level with the empty node's buffer.
            if (i > 0) {
                val prev: TrieNodeIterator<K, V, T> = path[i - 1]
                prev.index++
            }

            path[i].reset(0, 0, TrieNode.e.d)
        }
        hasNextValue = false
    }

    // Does depth first recursion to find the next iterator with value that will be iterated to
    fun findNextIndex(i: Int): Int {
        val iter: TrieNodeIterator<K, V, T> = path[i]
        if (iter.index < iter.size) {
            return i
        }
        if (iter.index < iter.buffer.size) {
            val node = iter.buffer[iter.index] as TrieNode<K, V>
            // At level 6, the child's whole buffer is yielded with no children; above it, only the
            // first twice-popcount slots are.
            if (i == 6) {
                path[i + 1].reset(node.d.size, 0, node.d)
            } else {
                path[i + 1].reset(node.a.countOneBits() * 2, 0, node.d)
            }
            return findNextIndex(i + 1)
        }
        return -1
    }

    final override fun hasNext(): Boolean {
        return hasNextValue
    }

    override fun next(): T {
        if (!hasNextValue) throw NoSuchElementException()
        val result = path[currentIndex].next()
        advance()
        return result
    }
}
