package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes [Boolean] values as `true`/`false` and also accepts `1`/`0` when reading.
 */
object XmlBooleanSerializer : KSerializer<Boolean> {
    /**
     * Declared as STRING because values travel as text, so "1" and "0" can be accepted.
     */
    override val descriptor = PrimitiveSerialDescriptor("xmlBoolean", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Boolean) {
        encoder.encodeString(if (value) "true" else "false")
    }

    override fun deserialize(decoder: Decoder): Boolean {
        // Matching is exact and case sensitive: "TRUE" or " true" are rejected.
        return when (val value = decoder.decodeString()) {
            "true" -> true
            "1" -> true
            "false" -> false
            "0" -> false
            else -> throw NumberFormatException("Invalid boolean value: $value")
        }
    }
}
