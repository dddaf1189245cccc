/*
 * Ignores its argument and returns the result of g() on the MaterialDynamicColors instance it was
 * built with.
 */
package talnolor;

import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction2 implements Function {
    public final MaterialDynamicColors colors;

    public DynamicColorFunction2(MaterialDynamicColors materialDynamicColors) {
        this.colors = materialDynamicColors;
    }

    @Override
    public final Object apply(Object obj) {
        return this.colors.g();
    }
}
