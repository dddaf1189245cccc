/*
 * Presents the range from offset to end of an EventChannel as a mutable list, shifting each index
 * by offset before delegating to the root. The view keeps its own size and the root modification
 * count seen at its last edit. Most operations call checkForComodification first and throw if the
 * root changed by other means, and each successful edit through the view refreshes the stored
 * count. clear and retainAll instead rebuild the root's persistent list in a retry loop: they read
 * the current record under stateListSync and commit under snapshotLock until the commit succeeds.
 * Iterators are read-only, and sub-lists are new views over the same root.
 */
package talnolor

import kotlin.Unit
import java.util.ConcurrentModificationException

class StateListView<T>(
    val root: EventChannel<T>,
    val offset: Int,
    end: Int
) : MutableList<T> {

    /**
     * Holds the root count from construction or from the last edit made through this view;
     * checkForComodification compares against it.
     */
    var modificationCount: Int = root.modificationCount()
    /**
     * Kept locally rather than read from the root, so edits through the view adjust it by hand;
     * e.g. offset 2 and end 5 give size 3.
     */
    override var size: Int = end - offset
        private set


    override fun add(element: T): Boolean {
        checkForComodification()
        // Inserts at root index size + offset, the view's end, so root elements after the view
        // shift right.
        root.add(size + offset, element)
        size++
        modificationCount = root.modificationCount()
        return true
    }

    override fun addAll(elements: Collection<T>): Boolean {
        return addAll(size, elements)
    }

    fun checkForComodification() {
        // A root change made directly or through another view leaves this count stale, so every
        // later checked call fails.
        if (root.modificationCount() != modificationCount)
            throw ConcurrentModificationException()
    }

    override fun clear() {
        // An empty view returns at once, without even the comodification check.
        if (size > 0) {
            checkForComodification()
            val root = root
            val offset = offset
            // Exclusive end in root indices, taken once so every retry clears the same range.
            val end = offset + size
            // Edit a copy of the current record and retry until it is committed
            do {
                val statSize: Int
                val list: PersistentItemList<T>?
                synchronized(stateListSync) {
                    @Suppress("UNCHECKED_CAST")
                    val state = readable(root.firstRecord as EventChannel.ListStateRecord<T>)
                    statSize = state.size
                    list = state.list
                }
                // The result is edited through subList and then made into a new list by build.
                val mutableList = list!!.toImmutable()
                mutableList.subList(offset, end).clear()
                val newList = mutableList.build()
                // A rebuilt list equal to the current one means nothing changed, so the loop ends
                // without committing.
                if (newList == list) break
                @Suppress("UNCHECKED_CAST")
                val record = root.firstRecord as EventChannel.ListStateRecord<T>
                val snapshot: StateSnapshot
                val committed: Boolean
                synchronized(snapshotLock) {
                    snapshot = currentSnapshot()
                    // commit gets the size read earlier; a false result repeats the loop with a
                    // fresh read.
                    committed = EventChannel.commit(newWritableRecord(record, root, snapshot), statSize, newList, true)
                }
                // Runs outside snapshotLock and on every attempt, failed commits included.
                notifyWrite(snapshot, root)
            } while (!committed)
            // The count is re-read so the view's own clear is not later taken as comodification.
            size = 0
            modificationCount = root.modificationCount()
        }
    }

    override fun contains(element: T) = indexOf(element) >= 0

    override fun containsAll(elements: Collection<T>) =
        if (elements.isEmpty()) true else elements.all { contains(it) }

    override fun get(index: Int): T {
        checkForComodification()
        ensureValidIndex(index, size)
        // The index is checked against the view's size, then shifted by offset into root indices.
        return root.get(index + offset)
    }

    override fun indexOf(element: T): Int {
        checkForComodification()
        (offset until offset + size).forEach { index ->
            if (element == root[index]) {
                // Converts the root index back to a view index.
                return index - offset
            }
        }
        return -1
    }

    override fun isEmpty() = size == 0

    override fun iterator() = listIterator()

    override fun lastIndexOf(element: T): Int {
        checkForComodification()
        (offset + size - 1 downTo offset).forEach { index ->
            if (element == root[index])
                return index - offset
        }
        return -1
    }

    override fun listIterator() = listIterator(0)

    override fun listIterator(index: Int): MutableListIterator<T> {
        checkForComodification()
        return object : MutableListIterator<T> {

            // position is the index of the last returned element, starting one before the
            // requested index; e.g. listIterator(0) starts at -1, so hasPrevious is false and
            // nextIndex is 0.
            var position = index - 1
            override fun hasNext(): Boolean {
                return position < size - 1
            }

            override fun hasPrevious(): Boolean {
                return position >= 0
            }

            override fun next(): T {
                val nextPosition = position + 1
                ensureValidIndex(nextPosition, size)
                position = nextPosition
                // Reads through the view's get, so a root changed by other means makes next throw
                // ConcurrentModificationException.
                return this@StateListView.get(nextPosition)
            }

            override fun nextIndex() = position + 1

            override fun previous(): T {
                val current = position
                // previous returns the element at position and then steps back one.
                ensureValidIndex(current, size)
                position = current - 1
                return this@StateListView.get(current)
            }

            override fun previousIndex() = position

            // All three mutators throw IllegalStateException through error.
            override fun add(element: T) = error("Cannot modify a state list through an iterator")

            override fun remove() = error("Cannot modify a state list through an iterator")

            override fun set(element: T) = error("Cannot modify a state list through an iterator")
        }
    }

    override fun remove(element: T): Boolean {
        val index = indexOf(element)
        return if (index >= 0) {
            // Only the first match is removed.
            removeAt(index)
            true
        } else
            false
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        // remove is evaluated before changed, so it runs for every element; each call drops at
        // most one occurrence, and the result is true if any removal happened.
        return elements.fold(false) { changed, element ->
            remove(element) || changed
        }
    }

    override fun retainAll(elements: Collection<T>): Boolean {
        checkForComodification()
        val root = root
        val offset = offset
        // Holds the view's exclusive end in root indices, not a count.
        val itemsToDelete = offset + size
        // The drop in root size after the loop is taken as the number of removed elements.
        val beforeSize = root.size

        // Edit a copy of the current record and retry until it is committed
        do {
            val statSize: Int
            val list: PersistentItemList<T>?
            synchronized(stateListSync) {
                @Suppress("UNCHECKED_CAST")
                val state = readable(root.firstRecord as EventChannel.ListStateRecord<T>)
                statSize = state.size
                list = state.list
            }
            val mutableList = list!!.toImmutable()
            mutableList.subList(offset, itemsToDelete).retainAll(elements)
            val newList = mutableList.build()
            // Equal lists mean every element was retained, so nothing is committed.
            if (newList == list) break
            @Suppress("UNCHECKED_CAST")
            val record = root.firstRecord as EventChannel.ListStateRecord<T>
            val snapshot: StateSnapshot
            val committed: Boolean
            synchronized(snapshotLock) {
                snapshot = currentSnapshot()
                committed = EventChannel.commit(newWritableRecord(record, root, snapshot), statSize, newList, true)
            }
            notifyWrite(snapshot, root)
        } while (!committed)
        // E.g. root size 10 before and 7 after gives 3 deletions, which shrinks the view by 3.
        val deletions = beforeSize - root.size
        // If nothing was removed, size and the stored count stay unchanged.
        if (deletions > 0) {
            modificationCount = root.modificationCount()
            this.size -= deletions
        }
        return deletions > 0
    }

    override fun set(index: Int, element: T): T {
        // Bounds are checked before comodification here, the reverse order from get.
        ensureValidIndex(index, size)
        checkForComodification()
        val result = root.set(index + offset, element)
        modificationCount = root.modificationCount()
        return result
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> {
        // Requires 0 <= fromIndex <= toIndex <= size; e.g. size 4 allows subList(1, 4) but not
        // subList(3, 2).
        if (!(fromIndex in 0..toIndex && toIndex <= size)) {
            preconditionFailed("fromIndex or toIndex are out of bounds")
        }
        checkForComodification()
        // The new view shares the root but has its own size and count, so an edit through one
        // makes the other fail its next check.
        return StateListView(root, offset + fromIndex, offset + toIndex)
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        checkForComodification()
        // Size and count change only when the root reports that elements were added.
        return root.addAll(index + offset, elements)
            .also { result ->
                if (result) {
                    size += elements.size
                    modificationCount = root.modificationCount()
                }
            }
    }

    override fun removeAt(index: Int): T {
        checkForComodification()
        // The index is shifted into root indices, and size drops by one once the root has removed
        // the element.
        val result = root.removeAt(index + offset)
        size--
        modificationCount = root.modificationCount()
        return result
    }

    override fun add(index: Int, element: T) {
        checkForComodification()
        // Inserts at the shifted root index and grows the view by one.
        root.add(index + offset, element)
        size++
        modificationCount = root.modificationCount()
    }

}
