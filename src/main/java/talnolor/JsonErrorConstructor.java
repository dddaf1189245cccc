/*
 * Gson object constructor that never builds anything: each construct call throws JsonIOException
 * with the stored message.
 */
package talnolor;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

public final class JsonErrorConstructor implements ObjectConstructor {
    public final String message;

    @Override
    public final Object construct() {
        throw new JsonIOException(this.message);
    }

    public JsonErrorConstructor(String str) {
        this.message = str;
    }
}
