/*
 * Layout node for a contextual value whose concrete serializer is resolved later. It reports
 * itself as a flat, non-polymorphic, non-nullable inline item at depth 0, and builds a real child
 * codec only when asked. createChildCodec resolves the serializer for the tag parent's namespace
 * and the given descriptor, lets the policy override the context, and fetches or creates the
 * matching item from the descriptor cache.
 */
package talnolor

import java.util.LinkedHashSet
import kotlinx.serialization.descriptors.SerialDescriptor

class ContextualSerializer(
    codecConfig: SerializerContext,
    serializerParent: XmlParent,
    tagParent: XmlParent,
    val neverOmitDefaultValues: Boolean
) : LayoutItem(codecConfig, serializerParent, tagParent) {
    /**
     * Inferred once, at construction, from the serializer parent's descriptor.
     */
    val serializer: ReflectType<*> = LegacyVinItem.inferReifiedOrReflect(serializerParent.descriptor())

    fun createChildCodec(ctx: SerializerContext, baseDesc: SerialDescriptor): LayoutItem {
        val serializer = ctx.config.serializerFor(tagParent.namespace(), baseDesc)
        val generic = ContextualXmlElement(tagParent.namespace(), serializer, tagNameBuilder)
        // The policy may swap the context, so the cache and the factory both get childCtx, while
        // the factory also keeps the original ctx.
        val childCtx = ctx.config.policy.overrideSerializer(generic, tagParent)
        return ctx.config.descriptorCache
            .lookupOrCreate(childCtx, generic, tagParent, neverOmitDefaultValues, ElementHandlerFactory(childCtx, generic, tagParent, ctx, neverOmitDefaultValues))
    }

    override val depth: Int
        get() = 0

    override fun appendDescription(builder: StringBuilder, indent: Int, parentTypes: LinkedHashSet<String>) {
        val nameInfo = tagParent.nameInfo()
        // Prints the qualified name, or the plain name when qName is null.
        builder.append("CONTEXTUAL(").append(nameInfo.qName?.toString() ?: nameInfo.name).append(")")
    }

    override val kind: NodeKind
        get() = NodeKind.Inline
    override val isStructured: Boolean
        get() = false
    override val isPolymorphic: Boolean
        get() = false
    override val childKind: NodeKind
        get() = NodeKind.Inline
    override val isNullableValue: Boolean
        get() = false
}
