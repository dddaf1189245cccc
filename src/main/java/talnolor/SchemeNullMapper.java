/*
 * apply throws unless its argument is a non-null DynamicScheme, and otherwise returns null.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class SchemeNullMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        ((DynamicScheme) obj).getClass();
        return null;
    }
}
