/*
 * A mutable set that stores its elements as the keys of a BackingMap and hands size, lookup,
 * insertion, removal and iteration to that map. The bulk operations run the map's mutability check
 * first and then fall back to the base-class loops, so the check happens before any element is
 * processed.
 */
package talnolor

import java.io.Serializable

/**
 * A [BaseMutableSet] which is backed by an instance of [BackingMap].
 */
internal class BackedSet<E : Any>(private val backing: BackingMap<E, *>) : BaseMutableSet<E>(), Serializable {

    companion object {
        /**
         * Shared instance over the shared BackingMap.EMPTY map.
         */
        val EMPTY = BackedSet<Any>(BackingMap.EMPTY)
    }

    constructor() : this(BackingMap())

    override val size: Int
        get() = backing.count

    /**
     * Counts as added only when addKey returns a non-negative value.
     */
    override fun add(o: E) = backing.addKey(o) >= 0

    override fun addAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    override fun clear() = backing.clear()

    override operator fun contains(o: E) = backing.containsKey(o)

    override fun isEmpty() = backing.isEmpty()

    override fun iterator() = BackingMap.KeyIterator(backing)

    override fun remove(o: E): Boolean {
        backing.checkIsMutable()
        // A negative index means the key is absent, so the map is left unchanged and false is
        // returned.
        val index = backing.findKey(o)
        if (index >= 0) {
            backing.removeKeyAt(index)
            return true
        }

        return false
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

}
