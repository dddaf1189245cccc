/*
 * Maps Kotlin Long values straight to the encoder's and decoder's long primitives, described by a
 * primitive descriptor named kotlin.Long.
 */
package talnolor

import kotlinx.serialization.KSerializer

/**
 * Serializer for [Long] values.
 */
object LongSerializer : KSerializer<Long> {
    override val descriptor: TypeDescriptor = PrimitiveDescriptor("kotlin.Long", PrimitiveType.LongType)
    override fun deserialize(decoder: ValueDecoder): Long = decoder.decodeLong()
    override fun serialize(encoder: ValueEncoder, value: Long) = encoder.encodeLong(value)
}
