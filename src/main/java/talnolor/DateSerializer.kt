/*
 * Writes a java.util.Date as one long of milliseconds since the epoch and rebuilds the Date from
 * that long.
 */
package talnolor

import java.util.Date

object DateSerializer :
    KSerializer<Date> {
    private val DESCRIPTOR =
        PrimitiveSerialDescriptor("Date", PrimitiveKind.LONG)

    override val descriptor: SerialDescriptor
        get() {
            return DESCRIPTOR
        }

    override fun serialize(encoder: Encoder2, value: Date) {
        encoder.encodeLong(value.time)
    }

    override fun deserialize(decoder: Decoder): Date {
        return Date(decoder.decodeLong())
    }
}
