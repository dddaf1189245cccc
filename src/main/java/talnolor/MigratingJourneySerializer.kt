package talnolor

import de.talnolor.model.Journey
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads journeys that were stored as JSON (database rows, request parameter strings) and writes
 * them in the plain Journey form, so stored data is read back with the form it was written in.
 */
object MigratingJourneySerializer : KSerializer<Journey> {
    override val descriptor: SerialDescriptor = Journey.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Journey) =
        encoder.encodeSerializableValue(Journey.serializer(), value)

    override fun deserialize(decoder: Decoder): Journey =
        decoder.decodeSerializableValue(Journey.serializer())
}
