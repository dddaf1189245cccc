/*
 * Serializes UByte as an inline wrapper over a signed Byte, keeping the same eight bits in each
 * direction.
 */
package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [UByte].
 */
@OptIn(ExperimentalSerializationApi::class)
object UByteSerializer : KSerializer<UByte> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerializers.inlineDescriptor("kotlin.UByte", Byte.serializer())

    override fun serialize(encoder: Encoder, value: UByte) {
        // toByte keeps the bits, so 200 is written as -56.
        encoder.encodeInline(descriptor).encodeByte(value.toByte())
    }

    override fun deserialize(decoder: Decoder): UByte {
        // toUByte maps -56 back to 200, so each value survives the round trip.
        return decoder.decodeInline(descriptor).decodeByte().toUByte()
    }
}
