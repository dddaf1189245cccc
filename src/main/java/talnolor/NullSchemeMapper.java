package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

/**
 * Function that casts its argument to DynamicScheme and always returns null. It throws
 * ClassCastException for other types, and getClass throws NullPointerException for null.
 */
public final class NullSchemeMapper implements Function {
    @Override
    // java.util.function.Function
    public final Object apply(Object scheme) {
        DynamicScheme scheme2 = (DynamicScheme) scheme;
        scheme2.getClass();
        return null;
    }
}
