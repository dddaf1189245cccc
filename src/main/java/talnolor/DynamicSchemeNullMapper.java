/*
 * Function that casts its argument to DynamicScheme and maps it to null; the cast rejects non-null
 * arguments of other types.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicSchemeNullMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        DynamicScheme scheme = (DynamicScheme) obj;
        return null;
    }
}
