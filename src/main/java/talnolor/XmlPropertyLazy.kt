/*
 * Computes the XML descriptor for a property when invoked. It first chooses the name info: the
 * property's own, then its container's, then a name built from an XmlName annotation on the
 * container's first element. That choice is wrapped in a parent context at index 0, and the
 * configured policy picks a serializer. The descriptor is then fetched or built through the
 * config's descriptor cache.
 */
package talnolor

import javax.xml.namespace.QName

class XmlPropertyLazy(
    val propertyInfo: LayoutItem,
    val tagParent: TagParent,
    val codecConfig: XmlCodec.Config,
    val isInline: Boolean
): () -> Any? {
    override fun invoke(): Any? {
        val propDescriptor = propertyInfo

        // Without a declared name, use the container's name info or the element's own annotation
        var xmlDescriptor = propDescriptor.useNameInfo
        if (xmlDescriptor.annotatedName == null) {
            val containerDescriptor = propDescriptor.containerInfo
            xmlDescriptor = containerDescriptor.useNameInfo
            if (xmlDescriptor.annotatedName == null) {
                val containerSerialDescriptor = containerDescriptor.descriptor
                // Only element 0 is consulted, so the name and annotations both come from the
                // container descriptor's first element.
                val propDescriptorIndex = containerSerialDescriptor.getElementName(0)
                val propAnnotations = containerSerialDescriptor.getElementAnnotations(0)
                val tagName: QName? = propAnnotations.filterIsInstance<XmlName>()
                    .firstOrNull()
                    ?.let { it.toQName(propDescriptorIndex, this.tagParent.namespace) }

                // True only when the first XmlName annotation's namespace equals the fixed string.
                // With no such annotation, the null namespace compares false.
                val unknownChildHandler = (propAnnotations
                    .firstOrNull { it is XmlName } as? XmlName)
                    ?.namespace
                    .let { ns -> ns == "ZXC\u0001VBNBVCXZ" }

                xmlDescriptor = NamePolicy.DeclaredName(
                    propDescriptorIndex,
                    tagName,
                    unknownChildHandler
                )
                // Without an XmlName annotation there is no tag name, so the property's own name
                // info is used again.
                if (tagName == null) {
                    xmlDescriptor = propDescriptor.useNameInfo
                }
            }
        }
        val candidateParentDescriptor = SerializerParent(
            codecConfig.config,
            propDescriptor,
            0,
            xmlDescriptor
        )

        val reader = codecConfig.config.policy.serializerFor(
            candidateParentDescriptor,
            tagParent
        )

        // The cache gets the lookup values and a factory built from the same values, and its
        // result is returned unchanged.
        val childCount = codecConfig.config.descriptorCache.getOrCreate(
            reader,
            candidateParentDescriptor,
            tagParent,
            isInline,
            XmlDescriptorFactory(reader, candidateParentDescriptor, tagParent, codecConfig, isInline)
        )
        return childCount
    }
}
