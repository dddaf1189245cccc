/*
 * Sets the display cutout mode to 0 on the given window layout parameters.
 */
package talnolor;

import android.view.WindowManager;

public final class DisplayCutoutHelper {
    public static void applyDefaultCutoutMode(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 0;
    }
}
