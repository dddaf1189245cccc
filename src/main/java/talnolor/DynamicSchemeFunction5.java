/*
 * Casts its argument to DynamicScheme, which fails on null or on other types, and always returns
 * null.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicSchemeFunction5 implements Function {
    @Override
    public final Object apply(Object object) {
        ((DynamicScheme) object).getClass();
        return null;
    }
}
