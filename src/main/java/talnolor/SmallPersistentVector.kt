/*
 * Implements an immutable list backed by one array. Every update copies the array and returns a
 * new instance, and the receiver is left unchanged. The add paths create this form only up to 32
 * elements. Once a change would exceed 32, add returns a PersistentVectorImpl, and addAll passes
 * the work to a ListBuilder. Removals that leave nothing return the shared EMPTY instance.
 */
package talnolor

@Suppress("UNCHECKED_CAST")
class SmallPersistentVector<E>(@JvmField val buffer: Array<Any?>) : AbstractPersistentList<E>(), ImmutableList<E> {

    /**
     * Returns this when nothing matches, EMPTY when everything matches, and a compacted copy
     * otherwise. For example, removing b and d from [a,b,c,d] makes the copy at b with newSize 1,
     * moves c into slot 1 and returns [a,c].
     */
    override fun removeAll(predicate: (E) -> Boolean): PersistentList<E> {
        val elements = this.buffer
        var newSize = elements.size
        var copy = elements
        // the buffer is copied only once the first element is removed
        var anyRemoved = false
        val count = elements.size
        for (index in 0 until count) {
            val element = elements[index]
            if (predicate(element as E)) {
                if (!anyRemoved) {
                    copy = elements.copyOf()
                    anyRemoved = true
                    // Elements before the first match already sit in the right place in the copy,
                    // so compaction starts writing at this index.
                    newSize = index
                }
            } else if (anyRemoved) {
                copy[newSize] = element
                newSize++
            }
        }
        // An unchanged size means nothing matched, and copy is still the original array.
        if (newSize == elements.size) {
            return this
        }
        if (newSize == 0) {
            return EMPTY as PersistentList<E>
        }
        return SmallPersistentVector(copy.copyOfRange(0, newSize))
    }

    override fun removeAt(index: Int): PersistentList<E> {
        val elements = this.buffer
        ListChecks.checkElementIndex(index, elements.size)
        if (elements.size == 1) {
            return EMPTY as PersistentList<E>
        }
        // copyOf keeps the first size-1 elements, then copyInto shifts everything after index one
        // slot left. For [a,b,c] with index 1, the copy is [a,b] and then becomes [a,c].
        val copy = elements.copyOf(elements.size - 1)
        elements.copyInto(copy, index, index + 1, elements.size)
        return SmallPersistentVector(copy)
    }

    override fun add(index: Int, element: E): PersistentList<E> {
        val elements = this.buffer
        ListChecks.checkPositionIndex(index, elements.size)
        // Inserting at the end is a plain append, which also handles the change to the vector
        // form.
        if (index == elements.size) {
            return add(element)
        }
        // The result still fits in one array. The prefix is copied, the suffix is moved one slot
        // right, and the new element goes into the gap.
        if (elements.size < 32) {
            val newBuffer = arrayOfNulls<Any>(elements.size + 1)
            elements.copyInto(newBuffer, endIndex = index)
            elements.copyInto(newBuffer, index + 1, index, elements.size)
            newBuffer[index] = element
            return SmallPersistentVector(newBuffer)
        }
        //else vector
        val copy = elements.copyOf()
        // With a full array, the elements from index through 30 move one slot right inside a copy
        // of the same size. This pushes out the last element, which then becomes the first entry
        // of a new 32-slot tail.
        elements.copyInto(copy, index + 1, index, elements.size - 1)
        copy[index] = element
        val lastElement = elements[31]
        val tail = arrayOfNulls<Any>(32)
        tail[0] = lastElement
        return PersistentVectorImpl(copy, tail, elements.size + 1, 0)
    }

    override fun addAll(elements: Collection<E>): PersistentList<E> {
        val current = this.buffer
        val length = current.size
        // If the sum fits in 32 slots, the copy is sized for both lists and the new elements are
        // written after the old ones. Otherwise a builder seeded with this buffer adds them, and
        // its build result is returned.
        if (elements.size + length <= 32) {
            val copy = current.copyOf(elements.size + current.size)
            var position = current.size
            val iterator = elements.iterator()
            while (iterator.hasNext()) {
                copy[position] = iterator.next()
                position++
            }
            return SmallPersistentVector(copy)
        }
        //else vector
        val builder = builder()
        builder.addAll(elements)
        return builder.build()
    }

    override val size: Int
        get() = buffer.size

    override fun builder(): ListBuilder<E> {
        return ListBuilder(this, null, buffer, 0)
    }

    override fun get(index: Int): E {
        ListChecks.checkElementIndex(index, size)
        return buffer[index] as E
    }

    /**
     * Array.indexOf compares with equals and also finds null elements.
     */
    override fun indexOf(element: E): Int {
        return buffer.indexOf(element)
    }

    override fun lastIndexOf(element: E): Int {
        return buffer.lastIndexOf(element)
    }

    override fun listIterator(index: Int): ListIterator<E> {
        val elements = this.buffer
        ListChecks.checkPositionIndex(index, elements.size)
        return ListIteratorImpl(index, elements.size, elements)
    }

    /**
     * The array is copied even when the new element equals the old one, so the receiver is never
     * changed.
     */
    override fun set(index: Int, element: E): PersistentList<E> {
        ListChecks.checkElementIndex(index, size)
        val elements = this.buffer
        val copy = elements.copyOf()
        copy[index] = element
        return SmallPersistentVector(copy)
    }

    override fun add(element: E): PersistentList<E> {
        val elements = this.buffer
        // Below 32 elements the append goes into a copy one slot longer. At 32, the full array
        // goes to PersistentVectorImpl as is, and the new element starts the tail. For example,
        // appending to 32 elements gives size 33.
        if (elements.size < 32) {
            val copy = elements.copyOf(elements.size + 1)
            copy[elements.size] = element
            return SmallPersistentVector(copy)
        }
        //else vector
        val tail = arrayOfNulls<Any>(32)
        tail[0] = element
        return PersistentVectorImpl(elements, tail, elements.size + 1, 0)
    }

    companion object {
        @JvmField
        val EMPTY = SmallPersistentVector<Any?>(arrayOfNulls(0))
    }
}
