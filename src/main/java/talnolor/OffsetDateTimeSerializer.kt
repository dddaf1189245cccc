/*
 * Stores an OffsetDateTime as a single string, using its toString form when writing and parsing
 * that string when reading.
 */
package talnolor

import java.time.OffsetDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OffsetDateTimeSerializer : KSerializer<OffsetDateTime> {

    /**
     * Declared as a STRING primitive, so formats write a plain string value and not a nested
     * structure.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "java.time.OffsetDateTime",
        PrimitiveKind.STRING)

    /**
     * Text that is not in ISO offset date-time form makes parse throw a DateTimeParseException.
     */
    override fun deserialize(decoder: Decoder): OffsetDateTime = OffsetDateTime.parse(decoder.decodeString())

    /**
     * toString gives the ISO offset form that parse accepts.
     */
    override fun serialize(encoder: Encoder, value: OffsetDateTime) = encoder.encodeString(value.toString())
}
