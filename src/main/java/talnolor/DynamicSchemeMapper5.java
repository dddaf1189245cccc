/*
 * Function over Material color DynamicScheme values whose apply casts its input to DynamicScheme
 * first.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicSchemeMapper5 implements Function
{
    @Override
    public final Object apply(final Object DynamicScheme) {
        // A non-DynamicScheme argument fails here with ClassCastException before the throw below
        // is reached.
        final DynamicScheme DynamicScheme2 = (DynamicScheme)DynamicScheme;
        // Always fails with a NullPointerException.
        throw null;
    }
}
