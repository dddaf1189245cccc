/*
 * Serializes kotlinx-datetime DateTimePeriod values as one string, writing the toString text and
 * reading it back with DateTimePeriod.parse.
 */
package talnolor

import kotlinx.datetime.DateTimePeriod
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateTimePeriodSerializer: KSerializer<DateTimePeriod> {
    /**
     * Declared as a primitive string kind, so formats such as JSON write a plain string rather
     * than an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlinx.datetime.DateTimePeriod", PrimitiveKind.STRING)
    override public fun deserialize(decoder: Decoder): DateTimePeriod {
        // Malformed input makes parse throw; no fallback period is produced.
        return DateTimePeriod.parse(decoder.decodeString());
    }

    override public fun serialize(encoder: Encoder, value: DateTimePeriod) {
        // toString yields ISO 8601 duration text such as P1DT2H, which parse accepts back.
        encoder.encodeString(value.toString());
    }
}
