/*
 * Turns a BooleanArray into one string with a character per element and back again, so the array
 * is carried as a primitive string value in kotlinx.serialization formats.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Stores a boolean array as a string of '1' and '0' characters. */
object BooleanArraySerializer : KSerializer<BooleanArray> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BooleanArrayAsString", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): BooleanArray {
        val inputString = decoder.decodeString()
        // Any character other than '1' reads as false, so "1x0" gives [true, false, false]; an
        // empty string gives an empty array.
        return BooleanArray(inputString.length) { inputString[it] == '1' }
    }

    override fun serialize(encoder: Encoder, value: BooleanArray) {
        encoder.encodeString(value.joinToString("") { if (it) "1" else "0" })
    }
}
