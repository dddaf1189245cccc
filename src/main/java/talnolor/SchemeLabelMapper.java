/*
 * Function whose apply casts its input to DynamicScheme and then throws, so it never returns a
 * value.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class SchemeLabelMapper implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        DynamicScheme scheme = (DynamicScheme) obj;
        throw null;
    }
}
