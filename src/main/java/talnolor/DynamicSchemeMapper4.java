/*
 * Casts its argument to DynamicScheme, which fails with ClassCastException for any other type. It
 * then ignores the argument and returns MaterialDynamicColors.c().
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeMapper4 implements Function {
    @Override
    public final Object apply(Object obj) {
        DynamicScheme scheme = (DynamicScheme) obj;
        return MaterialDynamicColors.c();
    }
}
