/*
 * Set arithmetic helpers that each return a new insertion-ordered set and leave the input set
 * unchanged. Removal drops either one element or a whole collection. Addition appends one element
 * or a collection after the existing elements and presizes the result through MapCapacities.
 */
package talnolor

public object SetOperations : BaseSetOperations() {

    @JvmStatic
    public fun <T> minusElement(set: Set<T>, element: T): LinkedHashSet<T> {
        val createSetBuilder = LinkedHashSet<T>(MapCapacities.mapCapacity(set.size))
        var removed = false
        for (item in set) {
            var keep = true
            // only the first matching element is dropped
            if (!removed && item == element) {
                removed = true
                keep = false
            }
            if (keep) {
                createSetBuilder.add(item)
            }
        }
        return createSetBuilder
    }

    @JvmStatic
    public fun <T> minusCollection(set: Set<T>, elements: Iterable<T>): Set<T> {
        val iterable = CollectionHelpers.asCollection(elements)
        // With nothing to remove, the set's elements are returned through Iterables.toSet.
        if (iterable.isEmpty()) return Iterables.toSet(set)
        // A Set argument is probed with contains for each element; any other collection is removed
        // from a copy with removeAll, so {1,2,3} minus [2,2] gives {1,3}.
        if (iterable is Set<*>) {
            val result = LinkedHashSet<T>()
            for (item in set) {
                if (!iterable.contains(item)) {
                    result.add(item)
                }
            }
            return result
        }
        val linkedHashSet = LinkedHashSet<T>(set)
        linkedHashSet.removeAll(iterable)
        return linkedHashSet
    }

    @JvmStatic
    public fun <T> plusCollection(set: Set<T>, elements: Iterable<T>): LinkedHashSet<T> {
        // Capacity is the set size plus the element count when elements is a Collection, and
        // double the set size otherwise; for example, 3 plus a 4-element list gives 7.
        val number: Int? = if (elements is Collection<*>) elements.size else null
        val size: Int = if (number != null) set.size + number
        else set.size * 2

        val result = LinkedHashSet<T>(MapCapacities.mapCapacity(size))
        result.addAll(set)
        CollectionHelpers.addAll(result, elements)
        return result
    }

    @JvmStatic
    public fun <T> plusElement(set: Set<T>, element: T): LinkedHashSet<T> {
        // Size plus one leaves room for the new element; an element already present keeps its
        // original position.
        val createSetBuilder = LinkedHashSet<T>(MapCapacities.mapCapacity(set.size + 1))
        createSetBuilder.addAll(set)
        createSetBuilder.add(element)
        return createSetBuilder
    }
}
