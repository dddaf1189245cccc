/*
 * Reads an Operator from either a bare JSON primitive or a full object, and writes it only in the
 * generated object form.
 */
package talnolor

import de.talnolor.model.Operator
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

object ModelSerializer : KSerializer<Operator> {
    override val descriptor: SerialDescriptor = Operator.serializer().descriptor

    override fun deserialize(decoder: Decoder): Operator {
        // The cast throws ClassCastException for non-JSON decoders.
        val jsonDecoder = decoder as JsonDecoder
        // A primitive's content becomes the first constructor argument, with null for the second.
        return when (val jsonElement = jsonDecoder.decodeJsonElement()) {
            is JsonPrimitive -> Operator(jsonElement.content, null)
            else -> jsonDecoder.json.decodeFromJsonElement(Operator.serializer(), jsonElement)
        }
    }

    override fun serialize(encoder: Encoder, value: Operator) =
        encoder.encodeSerializableValue(Operator.serializer(), value)
}
