/*
 * Encodes a value to a tree element, which the writer's callback captures before it is returned.
 */
package talnolor

import kotlinx.serialization.json.Json

fun <T> encodeToJsonElement(
        json: Json,
        value: T, serializer: EncodingStrategy<in T>
): SerializableOption {
    lateinit var result: SerializableOption
    JsonTreeWriter(json) { result = it }.encode(serializer, value)
    return result
}
