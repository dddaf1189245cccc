/*
 * Immutable pairing of an XML qualified tag name, an index and a LayoutItem.
 */
package talnolor

import javax.xml.namespace.QName

public data class PolyInfo(val tagName: QName, val index: Int, val descriptor: LayoutItem) {
}
