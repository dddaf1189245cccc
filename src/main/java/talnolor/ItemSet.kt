/*
 * Declares a contract for registering a collection of items and testing two values for
 * equivalence. It also defines a collection type that keeps its elements in a FlatHashSet and
 * forwards adding, removing, lookup and bulk changes to that set.
 */
package talnolor

interface ItemSet {
    fun register(types: ReadOnlyCollection)
    fun isEquivalent(a: Any, b: Any): Boolean

    class ReadOnlyCollection(defCapacity: Int) : Collection<Any> {
        val items = FlatHashSet<Any>(6)

        override val size: Int
            get() = items.size

        fun add(element: Any): Boolean {
            return items.add(element)
        }

        fun clear() {
            return items.clear()
        }

        override fun contains(element: Any): Boolean {
            return items.contains(element)
        }

        /**
         * Returns true for an empty argument and stops at the first element the set lacks.
         */
        override fun containsAll(elements: Collection<Any>): Boolean {
            for (element in elements) {
                if (!items.contains(element)) return false
            }
            return true
        }

        override fun isEmpty(): Boolean {
            return items.size == 0
        }

        /**
         * Iteration goes through an OrderedSetWrapper view of the backing set, not through the
         * set's own iterator.
         */
        override fun iterator(): Iterator<Any> {
            return OrderedSetWrapper.OrderedSetIterator(OrderedSetWrapper(items))
        }

        fun remove(element: Any): Boolean {
            return items.remove(element)
        }

        fun removeAll(elements: Collection<Any>): Boolean {
            return items.removeAll(elements)
        }

        fun retainAll(elements: Collection<Any>): Boolean {
            return items.retainAll(elements)
        }

    }
}
