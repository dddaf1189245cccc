/*
 * Serializes JsonObject as a map from string keys to JSON elements, delegating both directions to
 * a MapSerializer.
 */
package talnolor

public object JsonObjectSerializer : KSerializer<JsonObject> {
    /**
     * Reuses the map descriptor's structure but reports JsonObject's own serial name.
     */
    private object JsonObjectDescriptor : SerialDescriptor by MapSerializer(String.serializer(), JsonElementSerializer).descriptor {
        override val serialName: String = "kotlinx.serialization.json.JsonObject"
    }

    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun deserialize(decoder: Decoder): JsonObject {
        verify(decoder)
        return JsonObject(MapSerializer(String.serializer(), JsonElementSerializer).deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        verify(encoder)
        MapSerializer(String.serializer(), JsonElementSerializer).serialize(encoder, value)
    }
}
