/*
 * Caches XML layout items and serializer entries so that repeated lookups with equal keys reuse
 * the first built value. Layout items are keyed by overriding serializer, serializer parent, tag
 * override and attribute flag, and activeKeys catches a factory that re-enters the lookup for its
 * own key. Serializer entries are keyed by namespace URI and descriptor. Both caches are plain
 * hash maps held by one instance.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind

import nl.adaptivity.xmlutil.Namespace
import java.util.HashMap
import java.util.HashSet

class XmlSerializersModule : XmlSerializersModuleBase() {

    data class DescKey(
        val overridenSerializer: KSerializer<*>?,
        val serializerParent: XmlParent,
        val tagParent: XmlParent?,
        val canBeAttribute: Boolean,
    )

    /** Cache key of a descriptor within a namespace. */
    data class TypeKey(val namespace: String, val descriptor: SerialDescriptor)

    override val module: XmlSerializersModuleBase get() = this

    val typeSerializers = HashMap<TypeKey, XmlSerializerEntry>()
    val serializers = HashMap<DescKey, LayoutItem>()
    val activeKeys = HashSet<DescKey>()

    private fun hasOverride(serializerParent: XmlParent, tagParent: XmlParent?): Boolean =
        tagParent != null && tagParent !== serializerParent

    override fun lookupLayoutItem(
        overridenSerializer: KSerializer<*>?,
        serializerParent: XmlParent,
        tagParent: XmlParent,
        canBeAttribute: Boolean,
        defaultValue: ElementHandlerFactory
    ): LayoutItem {
        // A tag parent that is the very same object as the serializer parent is stored as null, so
        // both forms share one cache entry.
        val actualTagParent = if (hasOverride(serializerParent, tagParent)) tagParent else null
        val key = DescKey(
            overridenSerializer, serializerParent, actualTagParent,
            canBeAttribute
        )
        // add returns false when the key is already active, meaning this key's factory called back
        // into the same lookup; that throws IllegalStateException instead of recursing without
        // end.
        check(activeKeys.add(key)) { "Recursive lookup of ${serializerParent.descriptor().name()}" }
        val result = try {
            serializers[key] ?: defaultValue().also { serializers[key] = it }
        } finally {
            // Runs whether the factory returns or throws, so the key always leaves the active set.
            activeKeys.remove(key)
        }
        return result
    }

    override fun lookupSerializerEntry(
        namespace: Namespace?,
        serialDesc: SerialDescriptor,
        defaultValue: () -> XmlSerializerEntry
    ): XmlSerializerEntry {
        // List and map descriptors are never cached; their entry is rebuilt on each call.
        return if (serialDesc.kind == StructureKind.LIST || serialDesc.kind == StructureKind.MAP) {
            defaultValue()
        } else {
            val key = TypeKey(namespace?.namespaceURI ?: "", serialDesc)
            typeSerializers.getOrPut(key, defaultValue)
        }
    }

    override fun createCompositeElement(
        codecConfig: Config,
        serializerParent: XmlParent,
        tagParent: XmlParent,
        canBeAttribute: Boolean
    ): XmlCompositeElement = XmlCompositeElement(
        codecConfig, serializerParent, tagParent,
        canBeAttribute
    )

    /**
     * Returns a fresh instance, so none of the cached entries are carried over.
     */
    override fun copy(): XmlSerializersModuleBase = XmlSerializersModule()
}
