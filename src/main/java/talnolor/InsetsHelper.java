/*
 * Static helper that sets the given insets as a WindowInsets builder's system-window insets.
 */
package talnolor;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class InsetsHelper {
    public static void setSystemInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
