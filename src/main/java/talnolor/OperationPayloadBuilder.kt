/*
 * Builds a map of JSON elements for a named operation. The body lambda runs on the new builder
 * during construction and typically calls putPayload. Each putPayload call encodes its payload
 * with the matching serializer and stores it under the given name, and the LinkedHashMap keeps
 * insertion order.
 */
package talnolor

import java.util.LinkedHashMap
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

public class OperationPayloadBuilder(
    operationName: String,
    body: OperationPayloadBuilder.() -> Unit
) {
    // Serialized payloads as JSON elements, keyed by name
    public val values: LinkedHashMap<String, Any?> = LinkedHashMap()

    /**
     * values is declared above this block, so the map already exists when body runs.
     */
    init {
        body()
    }

    public fun putPayload(payload: Any, name: String) {
        // A payload of an unlisted type stores nothing. A repeated name replaces the earlier value
        // but keeps its original position.
        when (payload) {
            is Location3 -> values[name] = Json.encodeToJsonElement(Location3.serializer(), payload)
            is RequestTime -> values[name] =
                Json.encodeToJsonElement(RequestTime.serializer(), payload)

            is String -> values[name] = Json.encodeToJsonElement(String.serializer(), payload)
            is Int -> values[name] = Json.encodeToJsonElement(Int.serializer(), payload)
            is Double -> values[name] = Json.encodeToJsonElement(Double.serializer(), payload)
            is Float -> values[name] = Json.encodeToJsonElement(Float.serializer(), payload)
            is Boolean -> values[name] = Json.encodeToJsonElement(Boolean.serializer(), payload)
            is SerializableOption -> values[name] =
                Json.encodeToJsonElement(SerializableOption.serializer(), payload)

            is SerializablePayload -> values[name] = Json.encodeToJsonElement(SerializablePayload.serializer(), payload)
        }
    }
}
