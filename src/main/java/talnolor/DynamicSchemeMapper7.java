/*
 * Casts its argument to DynamicScheme and then throws NullPointerException through throw null, so
 * it never returns.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicSchemeMapper7 implements Function {
    @Override
    public final Object apply(Object obj) {
        DynamicScheme scheme = (DynamicScheme) obj;
        throw null;
    }
}
