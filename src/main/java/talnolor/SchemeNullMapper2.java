/*
 * Function that checks its argument is a non-null DynamicScheme, then returns null.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class SchemeNullMapper2 implements Function {
    @Override
    public final Object apply(Object p2) {
        ((DynamicScheme) p2).getClass();
        return null;
    }
}
