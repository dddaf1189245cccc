/*
 * A Gson object constructor that returns a new, empty, insertion-ordered LinkedHashSet on every
 * construct call.
 */
package talnolor;

import com.google.gson.internal.ObjectConstructor;

import java.util.LinkedHashSet;

public final class LinkedHashSetConstructor implements ObjectConstructor {
    @Override
    public final Object construct() {
        return b();
    }

    public final Object b() {
        return new LinkedHashSet<>();
    }
}
