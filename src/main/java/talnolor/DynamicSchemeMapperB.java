/*
 * Like the A mapper: the cast fails on null or on a non-DynamicScheme argument, and the result is
 * null.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicSchemeMapperB implements Function {
    @Override
    public final Object apply(Object obj) {
        ((DynamicScheme) obj).getClass();

        DynamicScheme result = null;
        return result;
    }
}
