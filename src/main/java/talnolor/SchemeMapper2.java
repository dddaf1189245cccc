/*
 * apply casts its argument to DynamicScheme and then always throws NullPointerException, never
 * returning.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class SchemeMapper2 implements Function {

    @Override
    public final Object apply(Object obj) {
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        throw null;
    }

}
