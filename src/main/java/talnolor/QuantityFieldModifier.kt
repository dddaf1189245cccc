/*
 * Adds or overwrites a "quantity" property on the given JSON object with the stored count.
 */
package talnolor

import com.google.gson.JsonObject

class QuantityFieldModifier(val quantity: Int) : (JsonObject) -> kotlin.Unit {
    override fun invoke(jsonObject: JsonObject) {
        jsonObject.addProperty("quantity", quantity)
    }
}
