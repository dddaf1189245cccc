package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Stores a DateTimeValue2 as a single string so it round-trips through parse and format2.
 */
object MyCalendarSerializer : KSerializer<DateTimeValue2> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MyCalendar", PrimitiveKind.STRING)

  /**
   * Any parse failure from DateTimeValue2.parse propagates out of decoding.
   */
  override fun deserialize(decoder: Decoder): DateTimeValue2 {
    val string = decoder.decodeString()
    return DateTimeValue2.Companion.parse(string)
  }

  override fun serialize(encoder: Encoder, value: DateTimeValue2) {
    // The true flag passed to format2 must yield text that parse accepts, or values will not
    // round-trip.
    encoder.encodeString(value.format2(true))
  }
}
