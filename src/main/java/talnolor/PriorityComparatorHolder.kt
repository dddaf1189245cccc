/*
 * Exposes one comparator for AndroidOwner that sorts by ascending priority.
 */
package talnolor

object PriorityComparatorHolder {
    // orders by priority, ties broken by hash code
    object PriorityComparator : Comparator<AndroidOwner> {
        override fun compare(first: AndroidOwner, second: AndroidOwner): Int {
            val i = first.priority.compareTo(second.priority)
            // Hash ties return 0, so owners with equal priority and equal hash compare as equal.
            return if (i != 0) i else first.hashCode().compareTo(second.hashCode())
        }
    }

    val byPriority: Comparator<AndroidOwner> = PriorityComparator
}
