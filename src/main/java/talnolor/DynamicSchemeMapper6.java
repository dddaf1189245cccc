/*
 * Function over DynamicScheme values whose apply casts its argument and then always throws a
 * NullPointerException instead of returning.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicSchemeMapper6 implements Function {
    @Override
    public final Object apply(Object x0) {
        final DynamicScheme scheme;
        scheme = (DynamicScheme)x0;
        throw null;
    }
}
