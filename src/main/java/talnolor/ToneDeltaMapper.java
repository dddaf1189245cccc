/*
 * Function that casts its argument to DynamicScheme, calls e() and d() on the stored
 * MaterialDynamicColors without keeping their results, and returns a new ToneDeltaPair. Any
 * argument that is not a DynamicScheme throws ClassCastException.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.android.material.color.utilities.ToneDeltaPair;

import java.util.function.Function;

public final class ToneDeltaMapper implements Function {
    public final MaterialDynamicColors colors;

    public ToneDeltaMapper(MaterialDynamicColors colors) {
        this.colors = colors;
    }

    @Override
    // java.util.function.Function
    public final Object apply(Object scheme) {
        DynamicScheme p1 = (DynamicScheme) scheme;
        MaterialDynamicColors materialDynamicColors = this.colors;
        materialDynamicColors.e();
        materialDynamicColors.d();
        return new ToneDeltaPair();
    }
}
