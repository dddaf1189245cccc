/*
 * Derives the common persistent-list operations from a few abstract primitives. Membership goes
 * through indexOf, and iteration starts listIterator at position 0. Removals go through removeAt
 * or removeAllWhere, and each of them returns a list rather than changing this one.
 */
package talnolor

/**
 * Base class for persistent lists.
 */
abstract class AbstractPersistentList<E> :
    AbstractListBase<E>(), PersistentList<E> {
    public override fun addAll(elements: Collection<E>): PersistentList<E> {
        // Bulk add runs on a builder and returns what build() produces, leaving this list
        // unchanged.
        return this.builder().apply { addAll(elements) }.build()
    }

    public final override operator fun contains(element: E): Boolean {
        return indexOf(element) != -1
    }

    public final override fun containsAll(elements: Collection<E>): Boolean {
        if (elements.isEmpty()) {
            return true
        }

        return elements.all({ contains(it) })
    }

    public final override operator fun iterator(): Iterator<E> {
        return listIterator(0)
    }

    public final override fun listIterator(): ListIterator<E> {
        return listIterator(0)
    }

    public final override fun remove(element: E): PersistentList<E> {
        val index = indexOf(element)

        // When the element is absent, this same instance comes back, so nothing is copied.
        return if (index != -1) removeAt(index) else this
    }

    public final override fun removeAll(elements: Collection<E>): PersistentList<E> {
        return removeAllWhere(ContainsPredicate(elements))
    }

    final override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        return ImmutableList2.SubList(this, fromIndex, toIndex);
    }
}
