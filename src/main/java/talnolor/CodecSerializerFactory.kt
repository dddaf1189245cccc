/*
 * Builds a text-kind property descriptor under the given parent and asks the structure policy for
 * its serializer. It wraps that serializer in an element handler that coerces to the required
 * type, then returns what the archive lookup gives for them.
 */
package talnolor

class CodecSerializerFactory(
    private val codecConfig: XmlCodec.CodecConfig,
    val serializerParent: AttributeNode,
    private val tagParent: TagParentInfo
) : () -> Any? {
    override fun invoke(): Any? {
        val config = codecConfig.config
        // This one descriptor is passed to serializer selection, the handler and the lookup, so
        // all three see the same property.
        val descriptor = XmlPropertyDescriptor(
            config,
            serializerParent,
            0,
            attributeKind = AttributeKind.Text
        )
        val serializer = codecConfig.config.structurePolicy.serializerFor(descriptor, tagParent)
        val elementHandler = ElementHandlerFactory(serializer, descriptor, tagParent, codecConfig, coerceToRequiredType = true)
        return codecConfig.config.archive.lookup(serializer, descriptor, tagParent, true, elementHandler)
    }
}
