/*
 * Gson deserializer that picks the PaymentApp type from a JSON object's id field and hands the
 * field mapping back to the context.
 */
package talnolor;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class PaymentMethodDeserializer implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            if (jsonObject.has("id")) {
                JsonElement idElement = jsonObject.get("id");
                if (idElement.isJsonPrimitive()) {
                    // The id is read as a string. The one value checked here maps to
                    // GooglePayPaymentApp, and any other primitive id maps to plain PaymentApp.
                    if (jsonObject.get("id").getAsString().equals("google_pay")) {
                        return (PaymentApp) jsonDeserializationContext.deserialize(jsonElement, GooglePayPaymentApp.class);
                    }
                    return (PaymentApp) jsonDeserializationContext.deserialize(jsonElement, PaymentApp.class);
                }
            }
        }
        // Non-objects, objects without an id, and objects whose id is an object, an array or JSON
        // null all yield null.
        return null;
    }
}
