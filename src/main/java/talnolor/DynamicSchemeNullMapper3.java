/*
 * Function that casts its argument to DynamicScheme and then throws NullPointerException, so apply
 * never returns normally.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicSchemeNullMapper3 implements Function {
    @Override
    public final Object apply(Object obj) {
        DynamicScheme scheme = (DynamicScheme) obj;
        throw null;
    }
}
