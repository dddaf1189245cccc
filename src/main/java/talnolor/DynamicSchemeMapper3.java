/*
 * Function whose apply casts its argument to DynamicScheme, so an argument of another type raises
 * ClassCastException.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicSchemeMapper3 implements Function {

    @Override
    public final Object apply(Object arg) {
        DynamicScheme dynamicScheme = (DynamicScheme) arg;
        throw null;
    }
}
