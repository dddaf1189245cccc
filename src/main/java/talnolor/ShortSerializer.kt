/*
 * Serializes Kotlin Short values as a primitive SHORT under the serial name "kotlin.Short". Each
 * value goes straight to the format's encodeShort and comes back from decodeShort, with no change
 * in between.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ShortSerializer : KSerializer<Short> {
    override val descriptor: SerialDescriptor = PrimitiveDescriptor("kotlin.Short", PrimitiveKind.SHORT)
    override fun deserialize(decoder: Decoder): Short {
        return decoder.decodeShort()
    }

    override fun serialize(encoder: Encoder, value: Short) {
        encoder.encodeShort(value)
    }
}
