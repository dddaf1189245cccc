/*
 * Puts the zones list into a JsonObject as a JSON array under "zones", using the shared Gson
 * instance.
 */
package talnolor

import com.google.gson.JsonObject

internal class ZonesJsonModifier(
    private val zones: List<*>,
) : UnaryFunction<JsonObject, kotlin.Unit> {
    override fun invoke(jsonObject: JsonObject) {
        jsonObject.add(
            "zones",
            JsonUtils.gson.toJsonTree(zones).asJsonArray,
        )
    }
}
