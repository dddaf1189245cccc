package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

/**
 * Function over a dynamic scheme that always returns null.
 */
public final class DynamicSchemeFunction implements Function<DynamicScheme, Object> {

    // Ignores the scheme and yields no value.
    @Override
    public final Object apply(DynamicScheme input) {
        return null;
    }
}
