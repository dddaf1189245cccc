/*
 * Casts its argument to DynamicScheme, throwing on null or on any other type, and returns null
 * otherwise.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicSchemeMapperA implements Function {
    @Override
    public final Object apply(Object obj) {
        ((DynamicScheme) obj).getClass();

        DynamicScheme result = null;
        return result;
    }
}
