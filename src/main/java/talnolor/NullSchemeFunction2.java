/*
 * Returns null for a DynamicScheme argument; a null argument throws, and so does any argument of
 * another type.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class NullSchemeFunction2 implements Function {
    @Override
    public final Object apply(Object obj) {
        ((DynamicScheme) obj).getClass();
        return null;
    }
}
