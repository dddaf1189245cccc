/*
 * Turns off using glyph bounds for width on a StaticLayout builder and returns that builder.
 */
package talnolor;

import android.text.StaticLayout;

public final class StaticLayoutCompat {
    public static StaticLayout.Builder withoutBoundsWidth(StaticLayout.Builder builder) {
        return builder.setUseBoundsForWidth(false);
    }
}
