/*
 * Builds a WindowInsetsAnimation.Bounds from lower and upper Insets, in that order; this platform
 * class needs API level 30.
 */
package talnolor;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public final class WindowInsetsBoundsHelper {
    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }
}
