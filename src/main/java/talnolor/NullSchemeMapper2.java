/*
 * Maps every DynamicScheme to null. The getClass call throws on a null argument, and the cast
 * throws on any other type.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class NullSchemeMapper2 implements Function {
    public NullSchemeMapper2() {
    }

    @Override
    public final Object apply(Object obj) {
        ((DynamicScheme) obj).getClass();
        return null;
    }
}
