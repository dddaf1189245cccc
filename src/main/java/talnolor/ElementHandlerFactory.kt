/*
 * Builds a new handler for one serialized element each time it is invoked, choosing the handler
 * class from the kind of the element's serial descriptor. Because the factory is a no-argument
 * function, that choice waits until invoke is called. When a serializer is given, its unwrapped
 * descriptor decides the kind, and both descriptor infos are rebound to that serializer under the
 * environment's config. Otherwise the type's own descriptor is used and both infos pass through
 * unchanged.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

public class ElementHandlerFactory(
    val serializer: KSerializer<*>?,
    val type: DescriptorInfo,
    val otherType: DescriptorInfo,
    val environment: XmlDecoder.Environment,
    val nullable: Boolean
) : () -> Any {

    override fun invoke(): Any {
        val desc: SerialDescriptor
        val withRoot: DescriptorInfo
        val otherWithRoot: DescriptorInfo
        if (serializer == null) {
            desc = type.descriptor()
            withRoot = type
            otherWithRoot = otherType
        } else {
            desc = serializer.descriptor.unwrapXmlDescriptor()
            withRoot = type.withSerializer(environment.config, serializer)
            otherWithRoot = otherType.withSerializer(environment.config, serializer)
        }
        // This is worked out once, but only the scalar handler and the fallback factory receive
        // it.
        val elementUseNameInChildDescriptor = environment.config.policy.isElementUseNameInChild(type, otherType)
        return when (desc.kind) {
            // Contextual descriptors take the same scalar handler as primitives.
            SerialKind.CONTEXTUAL,
            is PrimitiveKind -> {
                ProtoScalarField(
                    environment,
                    withRoot,
                    otherWithRoot,
                    nullable,
                    elementUseNameInChildDescriptor
                )
            }
            StructureKind.LIST -> PolymorphicElementHandler(environment, withRoot, otherWithRoot)
            // A map becomes an attribute node when the type is an attribute parent or when its
            // output kind is Attribute, and a map element serializer otherwise.
            StructureKind.MAP -> when {
                type.isAttributeParent() -> AttributeNode(environment, withRoot, otherWithRoot)
                type.outputKind() == NodeKind.Attribute -> AttributeNode(environment, withRoot, otherWithRoot)
                else -> MapElementSerializer(environment, withRoot, otherWithRoot)
            }
            is PolymorphicKind -> ObjectElementHandler(environment, withRoot, otherWithRoot)
            SerialKind.ENUM -> EnumElementHandler(environment, withRoot, otherWithRoot, nullable)
            else -> when {
                // The remaining kinds, such as classes and objects, get the inline handler only
                // when inline collapsing is on and the descriptor is inline; the configured
                // fallback factory builds everything else.
                environment.config.isInlineCollapsed && desc.isInline -> InlineElementHandler(environment, withRoot, otherWithRoot, nullable)
                else -> environment.config.fallbackFactory.create(environment, withRoot, otherWithRoot, elementUseNameInChildDescriptor)
            }
        }
    }
}
