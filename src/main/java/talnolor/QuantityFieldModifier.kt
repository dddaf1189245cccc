package talnolor

import com.google.gson.JsonObject

/**
 * Writes the captured quantity into a JSON object under the key "quantity".
 */
class QuantityFieldModifier(val quantity: Int) : (JsonObject) -> Unit {
    override fun invoke(jsonObject: JsonObject) {
        jsonObject.r(quantity, "quantity")
    }
}
