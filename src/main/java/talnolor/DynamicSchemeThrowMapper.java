/*
 * Function that never returns: a null argument fails in requireNonNull, and any DynamicScheme
 * reaches throw null, which raises NullPointerException.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.Objects;
import java.util.function.Function;

public final class DynamicSchemeThrowMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        Objects.requireNonNull((DynamicScheme) obj);
        throw null;
    }
}
