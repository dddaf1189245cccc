/*
 * A Gson object constructor: construct delegates to b, which returns a new empty LinkedHashMap
 * each time, so entries keep insertion order.
 */
package talnolor;

import com.google.gson.internal.ObjectConstructor;

import java.util.LinkedHashMap;

public final class LinkedHashMapConstructor implements ObjectConstructor {
    @Override
    public final Object construct() {
        return b();
    }

    public final Object b() {
        return new LinkedHashMap<>();
    }
}
