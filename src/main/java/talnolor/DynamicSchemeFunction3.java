/*
 * Function over a DynamicScheme argument whose apply never returns normally: the cast rejects
 * other types, and the method then throws.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicSchemeFunction3 implements Function {
    @Override
    public final Object apply(Object dynamicScheme) {
        ((DynamicScheme) dynamicScheme).getClass();
        throw null;
    }
}
