/*
 * Function over DynamicScheme values. It casts its argument, calls i() and h() on the stored
 * MaterialDynamicColors while discarding their results, and returns a new ToneDeltaPair built with
 * no arguments. An input that is not a DynamicScheme fails with a ClassCastException.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.android.material.color.utilities.ToneDeltaPair;

import java.util.function.Function;

public final class ToneDeltaPairFunction implements Function {
    public final MaterialDynamicColors materialDynamicColors;

    public ToneDeltaPairFunction(MaterialDynamicColors materialDynamicColors) {
        this.materialDynamicColors = materialDynamicColors;
    }

    @Override
    public final Object apply(Object object) {
        DynamicScheme dynamicScheme = (DynamicScheme) object;
        MaterialDynamicColors materialDynamicColors = this.materialDynamicColors;
        materialDynamicColors.i();
        materialDynamicColors.h();
        return new ToneDeltaPair();
    }
}
