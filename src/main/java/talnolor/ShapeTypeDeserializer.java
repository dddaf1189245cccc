/*
 * Gson deserializer that picks the animation config class from the object's type member: linear
 * maps to AnimationConfig and circular maps to CircularAnimationConfig. A non-object element, a
 * missing or non-primitive type, or any other value yields null instead of an error.
 */
package talnolor;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class ShapeTypeDeserializer implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        if (jsonElement instanceof JsonObject) {
            JsonObject jsonObject = jsonElement.j();
            if (jsonObject.a.containsKey("type")) {
                JsonElement typeElement = jsonObject.v("type");
                if (typeElement instanceof JsonPrimitive) {
                    String shapeType = jsonObject.v("type").n();
                    // Matching is exact and case-sensitive, so "Linear" returns null.
                    if (shapeType.equals("linear")) {
                        return (BaseAnimationConfig) jsonDeserializationContext.a(jsonElement, AnimationConfig.class);
                    }
                    if (shapeType.equals("circular")) {
                        return (BaseAnimationConfig) jsonDeserializationContext.a(jsonElement, CircularAnimationConfig.class);
                    }
                }
            }
        }
        return null;
    }
}
