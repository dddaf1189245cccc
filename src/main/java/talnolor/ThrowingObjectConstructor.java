/*
 * Gson object constructor that never builds an object; each call to construct throws a
 * JsonIOException carrying the stored message.
 */
package talnolor;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

public final class ThrowingObjectConstructor implements ObjectConstructor {

    public final String message;

    public ThrowingObjectConstructor(final String message) {
        super();
        this.message = message;
    }

    @Override
    public final Object construct() {
        throw new JsonIOException(this.message);
    }

}
