/*
 * Builds an InlineClassDescriptor with the given name whose element serializer wraps
 * primitiveSerializer in an UnsupportedSerializer.
 */
package talnolor

import kotlinx.serialization.KSerializer

object PrimitiveSerializers {

    fun create(name: String, primitiveSerializer: KSerializer<*>) = InlineClassDescriptor(
        name,
        UnsupportedSerializer(primitiveSerializer)
    )
}
