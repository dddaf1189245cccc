/*
 * Maps a DynamicScheme to the result of calling a() on the stored MaterialDynamicColors.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    public final MaterialDynamicColors colors;

    public DynamicColorFunction(MaterialDynamicColors materialDynamicColors) {
        this.colors = materialDynamicColors;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        DynamicScheme scheme = (DynamicScheme) obj;
        // The scheme is cast but not passed on, so every valid input gives the result of the same
        // call.
        return this.colors.a();
    }
}
