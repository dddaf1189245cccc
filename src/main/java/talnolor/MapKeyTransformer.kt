/*
 * Wraps the generated ConstrainedOptionsMap serializer so that each map entry's key is written
 * into its value object when reading and removed again when writing. Both directions pass
 * non-object input through unchanged, and each value has to be a JSON object, or jsonObject
 * throws.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonObject

/**
 * Adds the map keys as `"key"` property to the JSON objects of the values when deserializing and removes the
 * `"key"` property again when serializing.
 */
internal class MapKeyTransformer(
    actualSerializer: KSerializer<ConstrainedOptionsMap>
) : JsonTransformingSerializer<ConstrainedOptionsMap>(actualSerializer) {

    companion object {
        /**
         * Created on first access and reused after that.
         */
        val default by lazy { MapKeyTransformer(ConstrainedOptionsMap.serializer()) }
    }

    override fun transformDeserialize(element: JsonElement): JsonElement {
        if (element !is JsonObject) return element
        val newElements = mutableMapOf<String, JsonElement>()
        element.forEach { (key, instanceJson) ->
            val instanceWithUuid = JsonObject(
                mutableMapOf<String, JsonElement>("key" to JsonPrimitive(key)).apply {
                    // putAll runs after "key" has been inserted, so a "key" already present in the
                    // value wins; for example, {"a": {"key": "b"}} keeps "b".
                    putAll(instanceJson.jsonObject)
                }
            )
            newElements[key] = instanceWithUuid
        }

        return JsonObject(newElements)
    }

    override fun transformSerialize(element: JsonElement): JsonElement {
        if (element !is JsonObject) return element
        val newElements = mutableMapOf<String, JsonElement>()

        element.forEach { (key, instanceJson) ->
            val instanceMap = instanceJson.jsonObject
            // Drops every "key" property, including one that was originally part of the value
            // itself.
            newElements[key] = JsonObject(instanceMap.filter { it.key != "key" })
        }

        return JsonObject(newElements)
    }
}
