/*
 * Walks positions 0 until size through getItem, and lets remove() delete the element just returned
 * once per next() call, keeping index and size in step as the backing collection shrinks.
 */
package talnolor

/**
 * Abstract [MutableIterator] over an index range; subclasses only implement [getItem] and [removeItem].
 */
abstract class IndexedIterator<T>(
        var size: Int
) : MutableIterator<T> {

    var index = 0
    var canRemove = false

    final override fun hasNext(): Boolean {
        return index < size
    }

    final override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        val item = getItem(index)
        index++
        canRemove = true
        return item
    }

    final override fun remove() {
        if (!canRemove) throw IllegalStateException("Call next() before removing an element.")
        // Steps index back onto the removed slot, so the item that shifts into it is returned
        // next.
        removeItem(--index)
        size--
        canRemove = false
    }

    abstract fun getItem(index: Int): T
    abstract fun removeItem(index: Int)
}
