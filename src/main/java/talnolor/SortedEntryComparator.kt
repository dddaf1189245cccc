/*
 * Orders entries by ascending position; any argument that is not a SortedEntry throws a
 * ClassCastException.
 */
package talnolor

import java.util.Comparator

class SortedEntryComparator : Comparator<Any> {
    override fun compare(first: Any, second: Any): Int =
        (first as SortedEntry).position.compareTo((second as SortedEntry).position)
}
