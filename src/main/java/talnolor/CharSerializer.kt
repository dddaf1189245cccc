/*
 * Serializes a Char as a primitive CHAR value, handing each value straight to the encoder and
 * reading it back from the decoder unchanged.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object
CharSerializer : KSerializer<Char> {
  // Kind CHAR lets each format read and write the value as a single character.
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Char", PrimitiveKind.CHAR)

  override fun deserialize(decoder: Decoder): Char = decoder.decodeChar()

  override fun serialize(encoder: Encoder, value: Char) = encoder.encodeChar(value)
}
