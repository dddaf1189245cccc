/*
 * When invoked, builds a text-output property descriptor for the attribute node, lets the config
 * policy pick an override serializer, and returns the namespace holder's existing or newly created
 * handler for that serializer and descriptor.
 */
package talnolor

class CodecSerializerFactory2(
    private val codecConfig: SerializerContext, private val serializerDescriptor: AttributeNode,
    private val tagParent: ParentInfo
) : Function0<Any?> {

    override fun invoke(): Any? {
        val serializerParent = XmlPropertyDescriptor(
            codecConfig.config,
            serializerDescriptor,
            1,
            null,
            OutputKind.Text,
            40
        )
        val serializer = codecConfig.config.policy.serializerOverride(serializerParent, tagParent)
        return codecConfig.config.namespaceHolder.lookupOrCreate(
            serializer, serializerParent, tagParent, true,
            ElementHandlerFactory(serializer, serializerParent, tagParent, codecConfig, true)
        )
    }
}
