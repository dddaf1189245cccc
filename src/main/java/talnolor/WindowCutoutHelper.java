/*
 * Static setter for the layoutInDisplayCutoutMode field of window layout params.
 */
package talnolor;

import android.view.WindowManager;

public final class WindowCutoutHelper {
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int i) {
        layoutParams.layoutInDisplayCutoutMode = i;
    }
}
