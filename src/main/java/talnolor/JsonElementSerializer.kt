/*
 * Serializes a JsonElement tree and works only with the JSON format. Reading hands the job to the
 * JSON decoder, which parses the next value as a whole tree. Writing first checks the encoder and
 * then passes the value to the serializer for its concrete kind.
 */
package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object JsonElementSerializer : KSerializer<JsonElement> {
    /**
     * The descriptor is a sealed polymorphic kind under the standard JsonElement name.
     */
    override val descriptor: SerialDescriptor = buildSerialDescriptor(
        serialName = "kotlinx.serialization.json.JsonElement",
        kind = PolymorphicKind.SEALED
    )

    override fun deserialize(decoder: Decoder): JsonElement = decoder.asJsonDecoder().decodeJsonElement()

    override fun serialize(encoder: Encoder, value: JsonElement) {
        // This check runs before anything is encoded.
        encoder.verifyJsonEncoder()
        // Each subtype has its own serializer; for example, a JsonObject is written by
        // JsonObjectSerializer.
        when (value) {
            is JsonArray -> encoder.encodeSerializableValue(JsonArraySerializer, value)
            is JsonObject -> encoder.encodeSerializableValue(JsonObjectSerializer, value)
            is JsonPrimitive -> encoder.encodeSerializableValue(JsonPrimitiveSerializer, value)
        }
    }
}
