/*
 * Function over a DynamicScheme whose apply ignores its argument and throws a NullPointerException
 * on every call.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicSchemeThrower implements Function<DynamicScheme, Object> {
    @Override // java.util.function.Function
    public final Object apply(DynamicScheme dynamicScheme) {
        throw null;
    }
}
