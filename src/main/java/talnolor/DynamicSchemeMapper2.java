/*
 * A java.util.function.Function whose apply casts its argument to DynamicScheme first, so a
 * non-null argument of another type fails with ClassCastException.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicSchemeMapper2 implements Function {
    @Override
    public final Object apply(Object obj) {
        DynamicScheme scheme = (DynamicScheme) obj;
        throw null;
    }
}
