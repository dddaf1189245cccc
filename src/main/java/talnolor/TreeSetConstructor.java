/*
 * Gives Gson a new empty TreeSet per call, so elements must be mutually comparable.
 */
package talnolor;

import com.google.gson.internal.ObjectConstructor;

import java.util.TreeSet;

public final class TreeSetConstructor implements ObjectConstructor {
    @Override
    public final Object construct() {
        return new TreeSet();
    }
}
