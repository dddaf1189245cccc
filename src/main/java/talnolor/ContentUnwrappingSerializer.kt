package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Deserializes [ContentPayload] from the "content" field of a JSON object if that field is present and not null,
 * otherwise from the object itself.
 */
public class ContentUnwrappingSerializer(serializer: KSerializer<ContentPayload>) : JsonTransformingSerializer<ContentPayload>(serializer) {

    companion object {
        val INSTANCE: ContentUnwrappingSerializer = ContentUnwrappingSerializer(ContentPayload.serializer())
    }

    /**
     * @throws SerializationException if [element] is not a JSON object
     */
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // Arrays and primitives are rejected before unwrapping.
        if (element !is JsonObject) throw SerializationException("element is not a json object")
        // An explicit JSON null "content" counts as absent, so the whole object is decoded
        // instead.
        val content = element["content"]?.takeIf { it !is JsonNull }
        return content ?: element
    }
}
