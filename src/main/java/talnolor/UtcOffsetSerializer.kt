/*
 * Converts UtcOffset values to and from one string for kotlinx.serialization: reading parses the
 * text with java.time.ZoneOffset.of, and writing emits the value's toString.
 */
package talnolor

import java.time.ZoneOffset
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a UtcOffset as its ISO-8601 text, such as "Z" or "+02:00", and reads it back.
 */
object UtcOffsetSerializer : KSerializer<UtcOffset> {
    /**
     * The primitive string kind makes formats such as JSON write the offset as a bare string, not
     * an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("talnolor.UtcOffset", PrimitiveKind.STRING)

    /**
     * ZoneOffset.of throws DateTimeException for text it cannot parse, for example "+25:00", and
     * that error leaves decoding.
     */
    override fun deserialize(decoder: Decoder): UtcOffset =
        UtcOffset(ZoneOffset.of(decoder.decodeString()))

    override fun serialize(encoder: Encoder, value: UtcOffset) {
        encoder.encodeString(value.toString())
    }
}
