/*
 * Forwards stable insets to a WindowInsets.Builder through a single static call.
 */
package talnolor;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class InsetsBuilderHelper {
    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
