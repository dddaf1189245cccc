/*
 * Function adapter that casts its input to DynamicScheme and returns what h() gives on the held
 * MaterialDynamicColors; the scheme itself is not passed on.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeColorMapper implements Function {
    public final MaterialDynamicColors dynamicColors;

    public DynamicSchemeColorMapper(MaterialDynamicColors materialDynamicColors) {
        this.dynamicColors = materialDynamicColors;
    }

    @Override
    public final Object apply(Object obj) {
        // An input that is not a DynamicScheme throws ClassCastException before h() runs.
        DynamicScheme scheme = (DynamicScheme) obj;
        return this.dynamicColors.h();
    }
}
