/*
 * Parent information for an XML element, carrying its element type, use-name info, namespace and
 * an optional serializer. Both attributeInfo and descriptor are always null. withSerializer does
 * not change the current object; it returns a new one that keeps the names and namespace and takes
 * the given serializer.
 */
package talnolor

import androidx.compose.ui.node.NodeKind

import kotlinx.serialization.KSerializer

class XmlElementDescriptor(
    override val elementTypeDescriptor: ElementTypeDescriptor,
    override val elementUseNameInfo: XmlNames.UseNameInfo,
    override val namespace: nl.adaptivity.xmlutil.b,
    override val serializer: KSerializer<*>?,
) : XmlParentInfo {
    override val attributeInfo: NodeKind?
        get() = null
    override val descriptor: XmlDescriptor?
        get() = null

    override fun withSerializer(config: XmlConfig, serializer: KSerializer<*>?): XmlParentInfo {
        // The element type is resolved from the new serializer's descriptor through config, in the
        // same namespace. A null serializer keeps the current element type, and the result is
        // stored with a null serializer.
        val currentElemDescriptor =
            serializer?.descriptor?.let { config.typeDescriptorFor(namespace, it) }
                ?: elementTypeDescriptor
        return XmlElementDescriptor(
            elementTypeDescriptor = currentElemDescriptor,
            elementUseNameInfo = elementUseNameInfo,
            namespace = namespace,
            serializer = serializer
        )
    }

}
