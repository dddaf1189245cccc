/*
 * Function that casts its argument to DynamicScheme and then always throws NullPointerException.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class ThrowingSchemeFunction2 implements Function {
    @Override
    public final Object apply(Object t) {
        DynamicScheme scheme = (DynamicScheme) t;
        // throw null raises a NullPointerException, so apply never returns normally.
        throw null;
    }
}
