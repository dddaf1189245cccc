package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Stores a MyCalendar as a single string so it round-trips through parse and format2.
 */
object MyCalendarSerializer : KSerializer<MyCalendar> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MyCalendar", PrimitiveKind.STRING)

  /**
   * Any parse failure from MyCalendar.parse propagates out of decoding.
   */
  override fun deserialize(decoder: Decoder): MyCalendar {
    val string = decoder.decodeString()
    return MyCalendar.Companion.parse(string)
  }

  override fun serialize(encoder: Encoder, value: MyCalendar) {
    // The true flag passed to format2 must yield text that parse accepts, or values will not
    // round-trip.
    encoder.encodeString(value.format2(true))
  }
}
