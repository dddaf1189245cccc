/*
 * Turns a QName-keyed map entry into a LocalNameMap entry keyed by the local part, dropping the
 * namespace.
 */
package talnolor

import javax.xml.namespace.QName

class QNameEntryMapper : Function1<MutableMap.MutableEntry<QName, Any?>, LocalNameMap.Entry<Any?>> {
	override fun invoke(entry: MutableMap.MutableEntry<QName, Any?>): LocalNameMap.Entry<Any?> {
		return LocalNameMap.Entry(entry.key.localPart, entry.value)
	}
}
