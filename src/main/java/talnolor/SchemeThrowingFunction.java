/*
 * A Function whose apply casts its argument to DynamicScheme and then throws, so it never returns
 * a value.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class SchemeThrowingFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        throw null;
    }
}
