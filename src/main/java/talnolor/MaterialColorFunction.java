/*
 * Function from a DynamicScheme to a new ToneDeltaPair that does not depend on the scheme.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.android.material.color.utilities.ToneDeltaPair;

import java.util.function.Function;

public final class MaterialColorFunction implements Function {
    public final MaterialDynamicColors colors;

    public MaterialColorFunction(MaterialDynamicColors colors) {
        this.colors = colors;
    }

    @Override
    public final Object apply(Object t) {
        // A non-DynamicScheme argument throws ClassCastException here.
        DynamicScheme scheme = (DynamicScheme) t;

        // The results of i() and h() are discarded.
        colors.i();
        colors.h();
        return new ToneDeltaPair();
    }
}
