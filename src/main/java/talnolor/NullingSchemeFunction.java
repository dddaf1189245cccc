/*
 * Maps any DynamicScheme to null. The cast makes a non-scheme input throw ClassCastException, and
 * the getClass call makes a null input throw NullPointerException.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class NullingSchemeFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        ((DynamicScheme) obj).getClass();
        return null;
    }
}
