/*
 * Exposes an ArrayList backwards without copying. Every read, write, insert and removal maps its
 * index into the backing list, and size and clear pass straight through. Iteration uses a backing
 * list iterator with next and previous swapped.
 */
package talnolor

/** Mutable view of [delegate] in reverse order. */
class ReversedMutableList<T>(private val delegate: ArrayList<T>) : BaseMutableList<T>() {
    override fun add(index: Int, element: T) {
        // Insertion positions go through positionIndex, while element positions go through
        // elementIndex.
        delegate.add(positionIndex(index, this), element)
    }

    override val size: Int
        get() = delegate.size

    override fun clear() {
        delegate.clear()
    }

    override fun removeAt(index: Int): T {
        return delegate.removeAt(elementIndex(index, this))
    }

    override fun get(index: Int): T {
        return delegate[elementIndex(index, this)]
    }

    override fun iterator(): MutableIterator<T> {
        return listIterator()
    }

    override fun listIterator(): MutableListIterator<T> {
        return listIterator(0)
    }

    override fun set(index: Int, element: T): T {
        return delegate.set(elementIndex(index, this), element)
    }

    override fun listIterator(index: Int): MutableListIterator<T> {
        return ReversedListIterator(index)
    }

    private inner class ReversedListIterator(index: Int) : MutableListIterator<T> {
        private val delegate =
            this@ReversedMutableList.delegate.listIterator(positionIndex(index, this@ReversedMutableList))

        override fun add(element: T) {
            delegate.add(element)
            // Stepping back over the new element leaves it behind the cursor in reversed order, so
            // next() is unaffected and previous() returns it, as ListIterator.add requires.
            delegate.previous()
        }

        override fun hasNext(): Boolean {
            return delegate.hasPrevious()
        }

        override fun hasPrevious(): Boolean {
            return delegate.hasNext()
        }

        override fun next(): T {
            return delegate.previous()
        }

        override fun nextIndex(): Int {
            // Example: in 5 elements with the backing cursor at 3, backing previousIndex is 2, so
            // nextIndex is 4 - 2 = 2, the reversed position of the element next() returns.
            return this@ReversedMutableList.lastIndex - delegate.previousIndex()
        }

        override fun previous(): T {
            return delegate.next()
        }

        override fun previousIndex(): Int {
            // With the same cursor, backing nextIndex is 3, giving 4 - 3 = 1.
            return this@ReversedMutableList.lastIndex - delegate.nextIndex()
        }

        override fun remove() {
            // Removal and set both act on the last returned element, which is the same object in
            // both views.
            delegate.remove()
        }

        override fun set(element: T) {
            delegate.set(element)
        }
    }
}
