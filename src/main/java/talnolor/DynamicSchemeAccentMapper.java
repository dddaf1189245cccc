/*
 * Function over a Material DynamicScheme whose apply never returns; an argument of any other type
 * fails the cast first with ClassCastException.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicSchemeAccentMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        DynamicScheme scheme = (DynamicScheme) obj;
        // always fails with a NullPointerException
        throw null;
    }
}
