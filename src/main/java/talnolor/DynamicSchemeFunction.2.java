/*
 * Function whose input is a Material DynamicScheme. Its constructor accepts a
 * MaterialDynamicColors argument but keeps no reference to it, so instances hold no state.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        DynamicScheme scheme = (DynamicScheme) obj;
        throw null;
    }

    public DynamicSchemeFunction(MaterialDynamicColors materialDynamicColors) {
    }
}
