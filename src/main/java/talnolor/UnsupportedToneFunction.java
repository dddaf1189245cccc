/*
 * Function over DynamicScheme values whose apply casts its argument and then throws, so it never
 * returns a result.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class UnsupportedToneFunction implements Function {
    @Override
    public final Object apply(Object object) {
        DynamicScheme dynamicScheme = (DynamicScheme) object;
        throw null;
    }
}
