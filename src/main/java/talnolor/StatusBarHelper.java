/*
 * Sets appearance bit 16 on the system bars, passing 16 as the mask so all other appearance bits
 * are kept.
 */
package talnolor;

import android.view.WindowInsetsController;

public final class StatusBarHelper {
    public static void setLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(16, 16);
    }
}
