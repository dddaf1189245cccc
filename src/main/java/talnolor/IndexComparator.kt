/*
 * Orders MeasuredItem values by ascending index, for sorting them.
 */
package talnolor

import java.util.Comparator

class IndexComparator : Comparator<MeasuredItem> {
    override fun compare(a: MeasuredItem, b: MeasuredItem) = a.index.compareTo(b.index)
}
