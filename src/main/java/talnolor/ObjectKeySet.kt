package talnolor

/**
 * A mutable set that stores its elements as the keys of a [DelegatingMap].
 */
internal class ObjectKeySet : MutableSet<Any> {
    private val map = DelegatingMap<Any, Unit>()
    override fun add(element: Any): Boolean {
        // Membership is checked on the backing map, so re-adding an element returns false and
        // leaves the map untouched.
        return if (map.backing.containsKey(element)) {
            false
        } else {
            map[element] = Unit
            true
        }
    }

    // Stops at the first element that is already contained.
    override fun addAll(elements: Collection<Any>): Boolean {
        // Unlike the usual contract, this returns false as soon as one element is already present
        // and skips the rest of the collection.
        elements.forEach { if (!add(it)) return false }
        return true
    }

    override fun clear() = map.clear()
    override fun iterator() = map.keys.iterator()
    override fun remove(element: Any) = map.backing.remove(element) != null

    // Stops at the first element that is not contained.
    override fun removeAll(elements: Collection<Any>): Boolean {
        // Likewise returns false at the first absent element, leaving later elements unremoved.
        elements.forEach { if (!remove(it)) return false }
        return true
    }
    override fun retainAll(elements: Collection<Any>): Boolean {
        // Elements to drop are copied first so removal does not mutate keys while iterating them.
        return removeAll(map.keys.filterNotTo(LinkedHashSet()) { elements.contains(it) })
    }
    override val size get() = map.backing.size
    override fun contains(element: Any) = map.backing.containsKey(element)
    override fun containsAll(elements: Collection<Any>): Boolean {
        return map.keys.containsAll(elements)
    }
    override fun isEmpty() = map.backing.isEmpty()
}
