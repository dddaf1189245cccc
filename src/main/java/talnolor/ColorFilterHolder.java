/*
 * Holds one ColorFilter, fixed at construction and exposed as a public final field.
 */
package talnolor;

import android.graphics.ColorFilter;

public class ColorFilterHolder {
    public final ColorFilter colorFilter;

    public ColorFilterHolder(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }
}
