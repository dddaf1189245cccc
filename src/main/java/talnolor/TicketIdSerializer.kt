/*
 * Converts TicketId to and from JSON in two shapes. A Plain id is a bare JSON string, and a
 * Complex id is the object written by TicketId.Complex's own serializer. Decoding inspects the raw
 * JSON element to choose the shape, so it needs a JsonDecoder; the cast throws for any other
 * format.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

object TicketIdSerializer : KSerializer<TicketId> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor(
            serialName = "de.rendavia.mobileservice.ticket.dto.TicketIdDto",
        )

    override fun deserialize(decoder: Decoder): TicketId {
        decoder as JsonDecoder
        val element = decoder.decodeJsonElement()
        // A plain string is a simple ticket id, anything else is decoded as a complex one
        return if (try {
                // jsonPrimitive throws IllegalArgumentException for objects and arrays, and the
                // catch turns that into false. Number or boolean primitives also give false, so
                // they take the Complex path.
                element.jsonPrimitive.isString
            } catch (e: IllegalArgumentException) {
                false
            }
        ) {
            TicketId.Plain(element.jsonPrimitive.content)
        } else {
            decoder.json.decodeFromJsonElement(TicketId.Complex.serializer(), element)
        }
    }

    override fun serialize(encoder: Encoder, value: TicketId) {
        when (value) {
            is TicketId.Plain -> {
                encoder.encodeString(value.ticketId)
            }

            is TicketId.Complex -> encoder.encodeSerializableValue(TicketId.Complex.serializer(), value)
        }
    }
}
