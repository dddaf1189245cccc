/*
 * Makes an activity's system bars edge to edge by pairing a transparent status bar with a scrimmed
 * navigation bar, then hands both styles to an API-level-specific applier.
 */
package talnolor

import android.os.Build

/**
 * Applies edge-to-edge system bar styling to an activity.
 */
object StatusBarStyler {

    /**
     * Configure system bars for edge-to-edge display.
     */
    fun applyEdgeToEdge(activity: ComposeBaseActivity) {
        val detectDarkMode = DarkModeCheck

        // Status bar: transparent for edge-to-edge
        val statusBarStyle = SystemBarStyle(
            lightScrim = android.graphics.Color.TRANSPARENT,
            darkScrim = android.graphics.Color.TRANSPARENT,
            detectDarkMode = detectDarkMode
        )

        // Navigation bar: semi-transparent scrim
        val navigationBarStyle = SystemBarStyle(
            lightScrim = scrimLight,
            darkScrim = scrimDark,
            detectDarkMode = detectDarkMode
        )

        val view = activity.window.decorView
        // Both flags come from the same check on the same resources, so they always match.
        val isDarkMode = detectDarkMode.invoke(view.resources)
        val isNavigationBarDark = detectDarkMode.invoke(view.resources)

        // The newest matching API level wins, and anything below P falls back to SystemBarsStyler.
        val policy = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> WindowPolicyApplier()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> WindowPolicy()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> WindowAttributesApplier()
            else -> SystemBarsStyler()
        }
        policy.applySystemBarStyles(statusBarStyle, navigationBarStyle, activity.window, view, isDarkMode, isNavigationBarDark)
        // Bar styles are applied before the window is configured.
        policy.configureWindow(activity.window)
    }

    /**
     * Alpha 230 of 255 makes the light scrim about 90% opaque white, while the dark scrim is about
     * 50% opaque near-black.
     */
    val scrimLight = android.graphics.Color.argb(230, 255, 255, 255)
    val scrimDark = android.graphics.Color.argb(128, 27, 27, 27)
}
