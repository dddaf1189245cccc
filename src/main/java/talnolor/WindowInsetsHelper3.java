/*
 * Reports whether the input method's insets are visible in the given insets.
 */
package talnolor;

import android.view.WindowInsets;

public final class WindowInsetsHelper3 {

    public static boolean isImeVisible(WindowInsets windowInsetsCompat) {
        return windowInsetsCompat.isVisible(WindowInsets.Type.ime());
    }
}
