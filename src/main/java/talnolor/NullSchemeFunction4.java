package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

/**
 * Function that casts its argument to DynamicScheme and always returns null.
 */
public final class NullSchemeFunction4 implements Function {
    @Override
    public final Object apply(Object t) {
        ((DynamicScheme) t).getClass();
        return null;
    }
}
