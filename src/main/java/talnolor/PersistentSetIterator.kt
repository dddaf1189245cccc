package talnolor

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

/**
 * Iterates over a persistent set by following the link stored for each element, starting at
 * [current]. Throws when it meets an element whose hash code has changed after it was added.
 */
internal class PersistentSetIterator<E>(
    private var current: Any?,
    private val map: Map<E, ObjectPair>
) : Iterator<E> {

    private var index = 0

    override fun hasNext(): Boolean {
        // Iteration ends after map.size elements rather than at an empty link, so the link stored
        // for the last element is never followed.
        return index < map.size
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        @Suppress("UNCHECKED_CAST")
        val nextKey = current as E
        index += 1
        // An element that cannot be found under its own key has changed its hash code since it was
        // added, and its links cannot be followed.
        val links = map[nextKey]
            ?: throw ConcurrentModificationException("Hash code of an element (" + nextKey + ") has changed after it was added to the persistent set.")
        current = links.second
        return nextKey
    }
}
