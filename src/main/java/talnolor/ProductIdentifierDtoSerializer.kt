/*
 * Reads and writes PresetIdentifier as an object with type, service and id string fields. Decoding
 * goes through the JSON element tree, so it works only with a JSON decoder. Encoding follows the
 * descriptor's element order.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object ProductIdentifierDtoSerializer : KSerializer<PresetIdentifier> {

    override fun deserialize(decoder: Decoder): PresetIdentifier {

        // The cast throws ClassCastException for any decoder that is not a JSON decoder.
        val json = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        val type = json.get("type")?.jsonPrimitive?.content
        val id = json.get("id")?.jsonPrimitive?.content
        val service = json.get("service")?.jsonPrimitive?.content

        // A missing field makes the !! throw, so all three keys are required when decoding.
        return PresetIdentifier(
                type!!,
                service!!,
                id!!
        )
    }

    override fun serialize(encoder: Encoder, value: PresetIdentifier) {

        val composite = encoder.beginStructure(descriptor)

        // Element indices 0, 1 and 2 must match the descriptor's element order below.
        composite.encodeStringElement(descriptor, 0, value.type)
        composite.encodeStringElement(descriptor, 1, value.service)
        composite.encodeStringElement(descriptor, 2, value.id)

        composite.endStructure(descriptor)
    }

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.rendavia.mobileservice.payment.dto.ProductIdentifierDto") {
        element<String>("type")
        element<String>("service")
        element<String>("id")
    }

}
