package talnolor

import java.util.NoSuchElementException

/**
 * List iterator over the leaves of a trie whose nodes are arrays of 32 entries.
 *
 * [c] is the number of trie levels, [d] holds the node of each level on the path to the
 * current leaf and [e] tells whether the iterator stands behind the last element.
 */
class TrieIterator<E>(root: Array<Any?>, index: Int, size: Int, var c: Int)
    : IndexedListIterator<E>(index, size) {

    var d: Array<Any?> = arrayOfNulls<Any?>(c)

    var e: Boolean

    init {
        // At the end position the path is built for the last element, index minus one, so previous
        // can return it without stepping down the trie.
        val isLastOne = if (index == size) 1 else 0
        this.e = isLastOne != 0
        d[0] = root
        b(index - isLastOne, 1)
    }


    /**
     * Get the current element of the iteration.
     *
     * @return the current element
     */
    fun a() : E = (d[c - 1] as Array<E>)[index and 0x1F]


    /**
     * Fills the path from the given level down to the leaf for the given index.
     *
     * @param index the index position
     * @param level the first level to fill
     */
    fun b(index: Int, level : Int){
        var levelIndex = level
        // Each level consumes five bits of the index, matching the 32 entries of a node; the leaf
        // level uses shift 0.
        var shift = (c - levelIndex) * 5

        while (levelIndex < c) {
            d[levelIndex] = (d[levelIndex - 1] as Array<Any?>)[trieSegment(index, shift)]

            shift -= 5
            levelIndex++
        }
    }

    /**
     * Refills the path below the deepest level whose segment of the current index differs from [offset].
     *
     * @param offset the segment value that marks a crossed node boundary (0 forward, 31 backward)
     */
    fun d(offset : Int) {
        var shift = 0

        // Counts how many low segments of the new index equal offset, e.g. index 64 going forward
        // gives shift 10, so the two lowest levels are refilled.
        while (trieSegment(index, shift) == offset) {
            shift += 5
        }

        if (shift > 0) {
            val level = c - 1 - shift / 5
            b(index, level + 1)
        }
    }

    /**
     * Returns the next value in the iteration.
     */
    override fun next(): E {
        if (!hasNext()) {
            throw NoSuchElementException()
        }

        val current = a()
        // On reaching size the path is left on the last leaf and only the end flag is set, so no
        // path beyond the trie is read.
        if (++index == size) {
            this.e = true
            return current
        }
        d(0)
        return current
    }


    /**
     * Returns the previous value in the iteration.
     */
    override fun previous(): E {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }

        // Coming back from the end position the path already points at the last element, so it
        // needs no refill.
        index--
        if (this.e) {
            this.e = false
            return this.a()
        }
        // 31 in a segment after decrementing means a node boundary was crossed backwards.
        d(31)
        return this.a()
    }
}
