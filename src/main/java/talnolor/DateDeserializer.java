/*
 * Gson deserializer for dates. A primitive whose a field is a String is parsed with the pattern
 * yyyy-MM-dd HH:mm:ss in the current backend's time zone, a numeric one is passed to the
 * Date(long) constructor, and every other element or unparsable text yields null.
 */
package talnolor;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateDeserializer implements JsonDeserializer {
    public final SimpleDateFormat dateFormat;

    public DateDeserializer() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        this.dateFormat = simpleDateFormat;
        try {
            // If getCurrentBackend throws IllegalStateException, the message is logged and the
            // format keeps the JVM default time zone.
            simpleDateFormat.setTimeZone(AppConfig.getCurrentBackend().getTimeZone());
        } catch (IllegalStateException e) {
            ChunkedLogger.log("DateDeserializer", e.getMessage());
        }
    }

    @Override
    public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        try {
            // A null element throws NullPointerException here, and the ParseException handler
            // below does not catch it.
            jsonElement.getClass();
            if (jsonElement instanceof JsonPrimitive) {
                JsonPrimitive jsonPrimitive = jsonElement.l();
                if (jsonPrimitive.a instanceof String) {
                    return this.dateFormat.parse(jsonPrimitive.n());
                }
                if (jsonPrimitive.a instanceof Number) {
                    return new Date(jsonPrimitive.s());
                }
            }
        } catch (ParseException e) {
            ChunkedLogger.log("DateDeserializer", "deserialize " + e.getClass().getSimpleName() + ": " + e.getMessage());
        }
        // Reached for JSON null, arrays, objects, booleans and logged parse failures.
        return null;
    }
}
