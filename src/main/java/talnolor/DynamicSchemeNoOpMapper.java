/*
 * Function that casts its argument to DynamicScheme and returns null; an argument of another type
 * raises ClassCastException.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicSchemeNoOpMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        DynamicScheme it = (DynamicScheme) obj;
        return null;
    }
}
