/*
 * Decodes a Location from JSON that can arrive in several shapes, then hands it to the Location's
 * own serializer. A bare primitive, or an object with a data field, is parsed as a string through
 * parseLocation. Any other object is rewritten first: icon, extId and type are filled from
 * iconResource, stationNumber and a numeric type. Encoding passes straight through unchanged.
 */
package talnolor

import de.talnolor.model.Icon
import de.talnolor.model.Location
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

object LocationJsonSerializer : KSerializer<Location> {

    private val serializer = Location.serializer()
    override val descriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): Location {
        // The cast assumes a JSON format; any other decoder throws ClassCastException.
        var jsonElement = (decoder as JsonDecoder).decodeJsonElement()

        if (jsonElement is JsonPrimitive) {
            return parseLocation(jsonElement.content)
        }

        if (jsonElement is JsonObject) {
            jsonElement["data"]?.let {
                return parseLocation(it.jsonPrimitive.content)
            }

            val newProperties = mutableMapOf<String, JsonElement>()

            val iconResource: JsonElement? = jsonElement["iconResource"]

            val icon = jsonElement["icon"]
            // An icon is built from iconResource only when no icon key exists and iconResource is
            // a JSON string.
            if (icon == null && iconResource is JsonPrimitive && iconResource.isString) {
                newProperties["icon"] =
                    Json.encodeToJsonElement(Icon.serializer(), Icon(iconResource.jsonPrimitive.content))
            }

            (jsonElement["stationNumber"] as? JsonPrimitive)?.let {
                if (it.intOrNull != null) {
                    // An integer station number becomes a string extId, so 42 becomes "42".
                    newProperties["extId"] = JsonPrimitive(it.int.toString())
                }
            }

            (jsonElement["type"] as? JsonPrimitive)?.let {
                if (it.intOrNull != null) {
                    newProperties["type"] = JsonPrimitive(toLocationType(it.int).toString())
                }
            }

            // Map plus keeps the old keys but lets new entries win, so a numeric type is replaced
            // by its converted string.
            if (newProperties.isNotEmpty()) {
                jsonElement = JsonObject(jsonElement + newProperties)
            }
        }

        return decoder.json.decodeFromJsonElement(serializer, jsonElement)
    }

    override fun serialize(encoder: Encoder, value: Location) {
        encoder.encodeSerializableValue(serializer, value)
    }
}
