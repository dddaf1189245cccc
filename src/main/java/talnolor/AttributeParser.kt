/*
 * Splits an attribute value on ';' and builds one f_2 from each piece, empty pieces included.
 */
package talnolor

import nl.adaptivity.xmlutil.f.f_2

fun parseAttributes(attribute: Attribute): ArrayList<f_2> {
    val attributes = ArrayList<f_2>()

    attribute.value().split(';').forEach { atr ->
        val index = atr.indexOf('=')
        if (index == -1) {
            attributes.add(f_2("", atr))
        } else {
            // Only the first '=' splits, so "a=b=c" yields "a" and "b=c".
            attributes.add(f_2(atr.substring(0, index), atr.substring(index + 1)))
        }
    }

    return attributes
}
