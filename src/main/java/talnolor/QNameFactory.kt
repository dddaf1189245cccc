/*
 * Builds a QName from the namespace and the entry's key, ignoring the first argument. A key that
 * is not a String throws ClassCastException.
 */
package talnolor

import javax.xml.namespace.QName

class QNameFactory : Function3<Int, String, Map.Entry<*, *>, QName> {
    override operator fun invoke(p1: Int, ns: String, p3: Map.Entry<*, *>): QName = QName(
        ns,
        p3.key as String,
    )
}
