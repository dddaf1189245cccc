/*
 * Casts its argument to DynamicScheme and then always throws NullPointerException, so apply never
 * returns.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class ThrowingMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        DynamicScheme scheme = (DynamicScheme) obj;
        throw null;
    }
}
