package talnolor

/**
 * Abstract base class for read-only sets.
 *
 * @param E element type
 */
public abstract class AbstractElementSet<out E> : AbstractCollection<E>(), Set<E> {

    /**
     * Equal to any Set with the same elements, whatever its implementation, matching the Set
     * contract.
     */
    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other !is Set<*>) {
            return false
        }

        val otherSet: Set<Any?> = other

        // we use size as flag for fail early behavior
        if (size != otherSet.size) {
            return false
        }

        // now we have to check if all elements of the other set are contained in this set
        @Suppress("UNCHECKED_CAST")
        return this.containsAll(otherSet as Collection<E>)
    }

    /**
     * Sum of element hashes, null counted as 0, so equal sets hash equally whatever their order.
     */
    final override fun hashCode(): Int {
        var hashCode: Int = 0

        for (element: Any? in this) {
            hashCode = hashCode + (element?.hashCode() ?: 0)
        }

        return hashCode
    }
}
