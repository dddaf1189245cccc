/*
 * Serializes a kotlin.time.Duration as its ISO-8601 string, so 90 minutes becomes PT1H30M, and
 * parses it back with Duration.parseIsoString, which throws IllegalArgumentException on malformed
 * text; the descriptor declares a primitive STRING under the Duration type name.
 */
package talnolor

import kotlin.time.Duration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object DurationSerializer : KSerializer<Duration> {

    override fun serialize(encoder: Encoder, value: Duration) = encoder.encodeString(value.toIsoString())

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.time.Duration", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Duration = Duration.parseIsoString(decoder.decodeString())
}
