/*
 * Converts Gson JSON trees to and from an Android Parcel using a tagged, recursive format: each
 * element starts with an int type tag, arrays add an element count and then their elements, and
 * objects add a member count and then name, value pairs. writeElement and readElement must stay in
 * step, since a Parcel holds no field names or boundaries of its own.
 */
package talnolor;

import android.os.BadParcelableException;
import android.os.Parcel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.InvalidParameterException;
import java.util.Map;
import java.util.Set;

public final class JsonParcelUtils {
    /**
     * Tag values written first for each element; readElement compares against the same numbers as
     * literals, so a changed value must be changed there too.
     */
    private static final int TYPE_ARRAY = 4;
    private static final int TYPE_BOOLEAN = 3;
    private static final int TYPE_NULL = 0;
    private static final int TYPE_NUMBER = 1;
    private static final int TYPE_OBJECT = 5;
    private static final int TYPE_STRING = 2;

    /**
     * Reads one element and recurses for each child of an array or object; for example the values
     * 4, 2, 2, "a", 3, 1 read back as the array ["a", true].
     */
    public static JsonElement readElement(Parcel parcel) {
        int type = parcel.readInt();
        if (type == 0) {
            return JsonNull.INSTANCE;
        } else if (type == 1) {
            return new JsonPrimitive((Number) parcel.readSerializable());
        } else if (type == 2) {
            return new JsonPrimitive(parcel.readString());
        } else if (type == 3) {
            // Any nonzero int reads as true, not only the 1 that writeElement writes.
            return new JsonPrimitive(parcel.readInt() != 0);
        } else if (type == 4) {
            int length = parcel.readInt();
            JsonArray jsonArray = new JsonArray();
            // A zero or negative count yields an empty array.
            for (; length > 0; length--) {
                jsonArray.add(readElement(parcel));
            }
            return jsonArray;
        } else if (type == 5) {
            int length = parcel.readInt();
            JsonObject jsonObject = new JsonObject();
            for (; length > 0; length--) {
                String name = parcel.readString();
                // JsonObject.add replaces an earlier member of the same name, so a repeated name
                // keeps its last value.
                jsonObject.add(name, readElement(parcel));
            }
            return jsonObject;
        } else {
            throw new BadParcelableException("invalid type: " + type);
        }
    }

    public static void writeElement(JsonElement element, Parcel parcel) {
        // A Java null is written like JsonNull, so it reads back as JsonNull.INSTANCE rather than
        // null.
        if (element == null || element instanceof JsonNull) {
            parcel.writeInt(TYPE_NULL);
        } else if (element instanceof JsonPrimitive) {
            JsonPrimitive p = element.getAsJsonPrimitive();
            if (p.isNumber()) {
                parcel.writeInt(TYPE_NUMBER);
                parcel.writeSerializable(p.getAsNumber());
            } else if (p.isBoolean()) {
                parcel.writeInt(TYPE_BOOLEAN);
                parcel.writeInt(p.getAsBoolean() ? 1 : 0);
            } else if (p.isString()) {
                parcel.writeInt(TYPE_STRING);
                parcel.writeString(p.getAsString());
            } else {
                throw new InvalidParameterException("primitive element has unknown type: " + element);
            }
        } else if (element instanceof JsonArray) {
            parcel.writeInt(TYPE_ARRAY);
            JsonArray elements = element.getAsJsonArray();
            parcel.writeInt(elements.size());
            for (JsonElement e : elements) {
                writeElement(e, parcel);
            }
        } else if (element instanceof JsonObject) {
            parcel.writeInt(TYPE_OBJECT);
            Set<Map.Entry<String, JsonElement>> members = element.getAsJsonObject().entrySet();
            parcel.writeInt(members.size());
            for (Map.Entry<String, JsonElement> member : members) {
                parcel.writeString(member.getKey());
                writeElement(member.getValue(), parcel);
            }
        } else {
            throw new InvalidParameterException("element has unknown type: " + element);
        }
    }
}
