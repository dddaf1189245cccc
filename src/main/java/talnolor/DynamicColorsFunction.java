/*
 * A java.util.function.Function that takes a DynamicScheme and returns the result of calling e()
 * on the MaterialDynamicColors it was built with.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorsFunction implements Function {
    public final MaterialDynamicColors materialDynamicColors;

    public DynamicColorsFunction(MaterialDynamicColors materialDynamicColors) {
        this.materialDynamicColors = materialDynamicColors;
    }

    @Override
    public final Object apply(Object obj) {
        // The cast requires the argument to be a DynamicScheme or null; any other type throws
        // ClassCastException.
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        return this.materialDynamicColors.e();
    }
}
