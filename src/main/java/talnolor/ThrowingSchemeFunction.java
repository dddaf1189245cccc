/*
 * apply never returns: an argument that is not a DynamicScheme fails first at the cast with
 * ClassCastException.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class ThrowingSchemeFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        DynamicScheme scheme = (DynamicScheme) obj;
        // Always fails with a NullPointerException.
        throw null;
    }
}
