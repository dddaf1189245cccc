/*
 * Converts a Color to and from a string made of '#' and one to eight hex digits. Decoding checks
 * that shape before passing the digits, without the '#', to Color.parseHex. Encoding puts '#' in
 * front of Color.toHexString.
 */
package de.talnolor.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class ColorSerializer : KSerializer<Color> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ColorAsStringSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Color {
        val hexString = decoder.decodeString()
        // matches needs the whole string to fit, so "#F" passes, while "#", "F0" and nine digits
        // are rejected before any parsing.
        if (!hexString.matches(Regex("#[0-9a-fA-F]{1,8}"))) {
            throw SerializationException("Wrong color format: $hexString")
        }
        return Color.parseHex(hexString.substring(1))
    }

    override fun serialize(encoder: Encoder, value: Color) {
        encoder.encodeString("#${value.toHexString()}")
    }
}
