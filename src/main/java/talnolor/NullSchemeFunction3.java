/*
 * Function over a DynamicScheme that always returns null. The getClass call makes a null argument
 * throw NullPointerException.
 */
package talnolor;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class NullSchemeFunction3 implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        ((DynamicScheme) obj).getClass();
        return null;
    }
}
