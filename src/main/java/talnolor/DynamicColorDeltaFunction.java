/*
 * Function used to build a tone-delta pair for a dynamic scheme. Its argument is cast to
 * DynamicScheme, so any other type throws ClassCastException; it then calls b() and a() on the
 * stored colors and returns a newly built ToneDeltaPair.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.android.material.color.utilities.ToneDeltaPair;

import java.util.function.Function;

public final class DynamicColorDeltaFunction implements Function {

    public final MaterialDynamicColors colors;

    public DynamicColorDeltaFunction(MaterialDynamicColors colors) {
        this.colors = colors;
    }

    @Override
    public final Object apply(Object o) {
        DynamicScheme scheme = (DynamicScheme) o;
        MaterialDynamicColors colors = this.colors;
        colors.b();
        colors.a();
        return new ToneDeltaPair();
    }
}
