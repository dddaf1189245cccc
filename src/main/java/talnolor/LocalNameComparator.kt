/*
 * Orders QName values by their local part alone, ignoring namespace URI and prefix.
 */
package talnolor

import java.util.Comparator

import javax.xml.namespace.QName

class LocalNameComparator<T> : Comparator<QName> {
    override fun compare(o1: QName, o2: QName): Int =
        Comparisons.compareValues(o1.localPart, o2.localPart)
}
