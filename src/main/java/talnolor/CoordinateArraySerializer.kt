/*
 * Accepts GeoPoint input given as a JSON array of longitude then latitude. During decoding, such
 * an array is rewritten into an object with lon and lat keys before the wrapped GeoPoint
 * serializer reads it; any other element passes through unchanged.
 */
package talnolor

import de.talnolor.model.GeoPoint
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.floatOrNull

class CoordinateArraySerializer(serializer: KSerializer<GeoPoint>) : JsonTransformingSerializer<GeoPoint>(serializer) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        if (element !is JsonArray) return element

        val lng = (element.getOrNull(0) as? JsonPrimitive)?.floatOrNull
        val lat = (element.getOrNull(1) as? JsonPrimitive)?.floatOrNull

        // Throws IllegalArgumentException unless both leading entries parse as floats; any later
        // entries are ignored.
        require(lat != null && lng != null) { "Array must contain at least 2 floats to unwrap it" }

        // coordinates are stored as integer micro-degrees
        return buildJsonObject {
            // The value is scaled and truncated toward zero, so 0.5 becomes 500000.
            put("lon", JsonPrimitive((lng * 1000000f).toInt()))
            put("lat", JsonPrimitive((lat * 1000000f).toInt()))
        }
    }

    companion object {
        @JvmField
        val instance = CoordinateArraySerializer(GeoPoint.serializer())
    }
}
