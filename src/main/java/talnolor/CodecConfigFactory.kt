/*
 * Builds an element handler for a map element when invoked. It derives the root name from the
 * config's policy and wraps it in a property descriptor. It then builds a tag-parent descriptor
 * from the holder's second child descriptor and asks the policy for a serializer. All of these go
 * to the config's handler factory, which also receives an ElementHandlerFactory made from the same
 * pieces.
 */
package talnolor

class CodecConfigFactory(
    val codecConfig: XmlDecoder.CodecConfig,
    val typeInfo: ElementNameInfo,
    val descriptorHolder: MapElementSerializer,
    val tagSource: ElementNameInfo,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val rootName = codecConfig.config.policy.nameInfoFor(typeInfo, descriptorHolder.isNullable)

        val rootDescriptor = XmlPropertyDescriptor(
            codecConfig.config,
            descriptorHolder,
            1, rootName,
            NodeKind.Element
        )

        val tagParent = XmlElementDescriptor(
            (descriptorHolder.descriptor.childDescriptors.value as Array<ChildDescriptor>)[1],
            rootName,
            tagSource.resolveTag(), null
        )

        val jsonSerializer = codecConfig.config.policy.serializerFor(rootDescriptor, tagParent)

        val handler = codecConfig.config.handlerFactory.create(jsonSerializer, rootDescriptor,
            tagParent, true,

            ElementHandlerFactory(
                jsonSerializer,
                rootDescriptor,
                tagParent,
                codecConfig, true
            )
        )

        return handler
    }
}
