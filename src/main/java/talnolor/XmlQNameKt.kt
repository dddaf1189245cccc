/*
 * Returns the type's explicit QName when it has one, and otherwise builds one from the type info
 * and the serialized name.
 */
package talnolor

import javax.xml.namespace.QName

fun resolveQName(context: XmlContext, xmlDescriptor: LayoutItem): QName {
    val info: XmlContext.XmlTypeInfo = xmlDescriptor.typeDescriptor.info
    val qName: QName? = info.qName
    if (qName == null) {
        return context.buildQName(info, xmlDescriptor.isoParser.serializedName())
    }
    return qName
}
