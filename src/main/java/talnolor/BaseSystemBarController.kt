package talnolor

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat

/**
 * Handles setting the status and navigation bar styles of a window.
 */
open class BaseSystemBarController {
    /**
     * Set up the window's behavior with regards to the system bars.
     *
     * @param[window] The window to configure.
     */
    open fun configureWindow(
        window: Window,
    ) {
        // -- intentional no-op
    }

    /**
     * Apply the given styles to the window's system bars.
     *
     * @param[window] The window to apply the styles to.
     * @param[view] A view representing the root of the window.
     * @param[statusBarDark] `true` if the status bar is dark, so its icons are drawn light.  `false`
     * otherwise.
     * @param[navigationBarDark] `true` if the navigation bar is dark, so its icons are drawn light.
     * `false` otherwise.
     */
    open fun applySystemBarStyles(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarDark: Boolean,
        navigationBarDark: Boolean,
    ) {
        // Content is drawn edge to edge behind the bars, so the scrim colors below are laid over
        // app content.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // A dark status bar takes the style's dark scrim; otherwise it takes the normal scrim.
        window.statusBarColor = if (statusBarDark) {
            statusBarStyle.darkScrim
        } else {
            statusBarStyle.scrim
        }

        window.navigationBarColor = if (navigationBarDark) {
            navigationBarStyle.darkScrim
        } else {
            navigationBarStyle.scrim
        }

        // The flags are inverted because "light appearance" means dark icons. A dark bar therefore
        // needs it false so its icons are drawn light.
        WindowCompat.getInsetsController(window, view).apply {
            isAppearanceLightStatusBars = !statusBarDark
            isAppearanceLightNavigationBars = !navigationBarDark
        }
    }
}
