/*
 * Gson object constructor that never builds an instance: every construct call throws
 * JsonIOException carrying the message given at creation.
 */
package talnolor;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

public final class ThrowingObjectConstructor2 implements ObjectConstructor {
    public final String message;

    public ThrowingObjectConstructor2(String string) {
        message = string;
    }

    @Override
    public final Object construct() {
        throw new JsonIOException(message);
    }
}
