/*
 * Function over a JsonObject that passes viaList through JsonUtils.gson.q and calls p with that
 * and "via".
 */
package talnolor

import kotlin.Unit
import com.google.gson.JsonObject

class ViaJsonWriter(
    val viaList: java.util.ArrayList<*>
) : Function1<JsonObject, Unit> {
    override fun invoke(jsonObject: JsonObject) {
        jsonObject.p(
            JsonUtils.gson.q(viaList), "via"
        )
    }
}
