/*
 * Sorts AndroidOwner objects by descending priority, then by ascending hash code, so priority 5
 * comes before 3.
 */
package talnolor

object PriorityComparator : Comparator<AndroidOwner> {

    override fun compare(first: AndroidOwner, second: AndroidOwner): Int {
        val priorityCompare = second.priority.compareTo(first.priority)

        return if (priorityCompare != 0) priorityCompare else first.hashCode().compareTo(second.hashCode())
    }

}
