/*
 * Function over DynamicScheme whose apply first casts its argument. Input of another type throws
 * ClassCastException.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class SchemeMapper4 implements Function {
    @Override
    public final Object apply(Object p2) {
        ((DynamicScheme) p2).getClass();
        throw null;
    }
}
