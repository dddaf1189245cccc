/*
 * Reads a Coordinate from a string holding an optional day number, an underscore and a time. For
 * example, "2_08:30" decodes to time 08:30 on day 2. Writing uses Coordinate.toString().
 */
package talnolor

import kotlinx.datetime.LocalTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object RelativeLocalDateTimeSerializer : KSerializer<Coordinate> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("RelativeLocalDateTime", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Coordinate {
        val value = decoder.decodeString()
        // Without an underscore, indexOf returns -1, so substring(0) parses the whole string as
        // the time and the day becomes 0. A leading underscore also gives day 0.
        val day = value.indexOf('_')
        val time = LocalTime.parse(value.substring(day + 1))

        return Coordinate(
            time,
            if (day > 0) value.substring(0, day).toInt() else 0
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: Coordinate,
    ) {
        // A round trip works only if toString produces the day_time form that deserialize expects.
        encoder.encodeString(value.toString())
    }
}
