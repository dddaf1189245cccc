package talnolor;

import android.view.WindowInsetsController;

public final class NavigationBarAppearance {
    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        // The light navigation bar flag is used as both value and mask, so only that appearance flag changes.
        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
