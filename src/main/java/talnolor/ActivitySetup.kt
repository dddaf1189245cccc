package talnolor

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * Window setup of the main activity, run once it is created.
 */
object ActivitySetup {
    /**
     * Lets the activity draw behind the system bars: its views take the window insets themselves
     * (see applyWindowInsets in ActivityUtils).
     */
    @JvmStatic
    fun setUp(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }
}
