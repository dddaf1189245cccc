/*
 * Builds the element serializer for a tag parent. The tag comes from the parent's XML name when
 * present, else from its tag info if useTagParent is set, else it is null. Together with the
 * configured element type it forms a descriptor that the serializer provider resolves and the
 * element handler wraps, passing a non-polymorphic element factory.
 */
package talnolor

import kotlinx.serialization.KSerializer

/**
 * Resolves the element serializer, taking the tag from the parent's XML name when one is present.
 */
internal class CodecSerializerProvider(
    private val tagParent: TagParent,
    private val serializerConfig: SerializerConfig,
    private val codecConfig: XmlDecoder.Config,
) : () -> KSerializer<Nothing> {
    override fun invoke(): KSerializer<Nothing> {
        val tag = tagParent.xmlName()?.let {
            // The tag is mixed only when the name's namespace matches the fixed string below.
            TagInfo(
                name = it.value,
                qname = it.qName,
                mixed = it.namespace == "ZXC\u0001VBNBVCXZ"
            )
        } ?: run {
            if (serializerConfig.useTagParent) tagParent.tagInfo() else null
        }

        val desc = XmlPropertyDescriptor(
            xmlConfig = codecConfig.config,
            configuration = serializerConfig,
            originatingIndex = 0,
            tagInfo = tag,
            baseType = serializerConfig.elementType,
        )

        val serializer = codecConfig.config.serializerProvider.serializerFor(desc, tagParent)

        return codecConfig.config.elementHandler.handle(
            descriptor = serializer,
            propertyDescriptor = desc,
            parent = tagParent,
            polymorphic = false,
            ElementSerializerFactory(serializer, desc, tagParent, codecConfig, false)
        )
    }
}
