/*
 * Function from a DynamicScheme to a ToneDeltaPair. It casts the input, so anything other than a
 * DynamicScheme throws ClassCastException, then calls e() and d() in that order on the captured
 * MaterialDynamicColors. Each call returns a new ToneDeltaPair built with no arguments.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.android.material.color.utilities.ToneDeltaPair;

import java.util.function.Function;

public final class ColorSchemeMapper implements Function {
    public final MaterialDynamicColors $dynamicColors;

    public ColorSchemeMapper(MaterialDynamicColors materialDynamicColors) {
        this.$dynamicColors = materialDynamicColors;
    }

    @Override
    public final Object apply(Object obj) {
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        this.$dynamicColors.e();
        this.$dynamicColors.d();
        return new ToneDeltaPair();
    }
}
