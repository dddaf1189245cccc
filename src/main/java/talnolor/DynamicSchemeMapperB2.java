/*
 * Function whose apply casts its argument to DynamicScheme, failing for any other type, and
 * otherwise always returns null.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicSchemeMapperB2 implements Function {
    @Override
    public final Object apply(Object x0) {
        final DynamicScheme scheme;
        scheme = (DynamicScheme)x0;
        return null;
    }
}
