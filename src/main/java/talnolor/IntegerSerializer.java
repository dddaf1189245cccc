/*
 * Gson serializer that writes an Integer as a JSON number primitive. An argument that is not an
 * Integer fails the cast with ClassCastException.
 */
package talnolor;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class IntegerSerializer implements JsonSerializer {
    @Override
    public final JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
        Integer num = (Integer) obj;
        return new JsonPrimitive(num);
    }
}
