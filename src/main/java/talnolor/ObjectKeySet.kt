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

    // Adds every element and reports whether any was newly added.
    override fun addAll(elements: Collection<Any>): Boolean {
        // Elements already present are skipped; the rest of the collection is still added.
        var changed = false
        elements.forEach { if (add(it)) changed = true }
        return changed
    }

    override fun clear() = map.clear()
    override fun iterator() = map.keys.iterator()
    override fun remove(element: Any) = map.backing.remove(element) != null

    // Removes every contained element and reports whether any was removed.
    override fun removeAll(elements: Collection<Any>): Boolean {
        // Absent elements are skipped; later elements are still removed.
        var changed = false
        elements.forEach { if (remove(it)) changed = true }
        return changed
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
