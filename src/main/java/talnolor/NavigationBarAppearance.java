package talnolor;

import android.view.WindowInsetsController;

public final class NavigationBarAppearance {
    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        // 8 is used as both value and mask, so only that appearance flag changes.
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }
}
