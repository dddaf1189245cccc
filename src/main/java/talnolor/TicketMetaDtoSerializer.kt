/*
 * Stores a TicketMeta as a JSON string whose content is the object's own JSON text, so the field
 * reads as "{...}" rather than as a nested object. Both directions reuse the surrounding Json
 * instance's configuration. They require a JSON encoder or decoder and fail with a cast error
 * otherwise.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.jsonPrimitive

object TicketMetaDtoSerializer : KSerializer<TicketMeta> {
    override fun deserialize(decoder: Decoder): TicketMeta {
        // A non-primitive element fails at jsonPrimitive.
        val input = (decoder as JsonDecoder).decodeJsonElement()
        return decoder
            .json
            .decodeFromString(
                TicketMeta.serializer(),
                input.jsonPrimitive.content
            )
    }

    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor(
            serialName = "de.rendavia.mobileservice.ticket.dto.TicketMetaDto"
        )

    override fun serialize(encoder: Encoder, value: TicketMeta) {
        val string = (encoder as JsonEncoder)
            .json
            .encodeToString(
                TicketMeta.serializer(),
                value
            )
        encoder.encodeString(string)
    }
}
