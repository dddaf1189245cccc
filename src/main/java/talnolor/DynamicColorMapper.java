/*
 * A Function whose argument must be a DynamicScheme or the cast throws; the result always comes
 * from b on the held MaterialDynamicColors.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorMapper implements Function {
    public final MaterialDynamicColors colors;

    public DynamicColorMapper(MaterialDynamicColors colors) {
        this.colors = colors;
    }

    @Override
    public final java.lang.Object apply(java.lang.Object obj) {
        DynamicScheme scheme = (DynamicScheme) obj;
        return this.colors.b();
    }
}
