/*
 * Function whose apply casts its argument to DynamicScheme and then returns null for every such
 * argument.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicSchemeNullMapper2 implements Function {

    @Override
    public final Object apply(Object arg) {
        DynamicScheme dynamicScheme = (DynamicScheme) arg;
        return null;
    }

}
