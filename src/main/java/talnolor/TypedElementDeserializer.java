/*
 * Gson deserializer that picks the concrete class from a JSON object's "type" field. "date"
 * becomes a DateEntry and "subproduct" becomes a SubproductEntry, both built through the context.
 * Every other input gives null.
 */
package talnolor;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class TypedElementDeserializer implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // A Java null element throws NullPointerException here.
        jsonElement.getClass();
        if (jsonElement instanceof JsonObject) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            if (jsonObject.has("type")) {
                JsonElement typeElement = jsonObject.get("type");
                // An explicit JSON null arrives as JsonNull rather than Java null, so it passes
                // this check and then fails the primitive test below.
                typeElement.getClass();
                if (typeElement instanceof JsonPrimitive) {
                    // Numbers and booleans are primitives too, so a type of 5 is read as "5" and
                    // matches neither name.
                    String typeName = jsonObject.get("type").getAsString();
                    if ("date".equals(typeName)) {
                        return (TypedEntry) jsonDeserializationContext.deserialize(jsonElement, DateEntry.class);
                    }
                    if ("subproduct".equals(typeName)) {
                        return (TypedEntry) jsonDeserializationContext.deserialize(jsonElement, SubproductEntry.class);
                    }
                }
            }
        }
        // Reached for non-objects, objects without a primitive "type", and unknown type names.
        return null;
    }
}
