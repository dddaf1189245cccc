/*
 * Comparator that sorts comparables in descending order by swapping its arguments; its reversed()
 * returns NaturalOrderComparator.INSTANCE.
 */
package talnolor

import java.util.Comparator

object ReverseComparableComparator : Comparator<Comparable<Any>> {
    override fun reversed(): Comparator<Comparable<Any>> {
        return NaturalOrderComparator.INSTANCE as Comparator<Comparable<Any>>
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }
}
