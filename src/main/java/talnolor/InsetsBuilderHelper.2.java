/*
 * Static wrapper that sets the insets for type mask i on a WindowInsets.Builder.
 */
package talnolor;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class InsetsBuilderHelper {
    public static void setInsets(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsets(i, insets);
    }
}
