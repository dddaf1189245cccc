@file:JvmName("ActivityUtils")

package de.talnolor.utils

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import talnolor.InsetsMarginListener

/**
 * Sets a listener on [content] that applies the window insets.
 * @param content view to apply the insets to
 * @param topView view handed to the insets listener
 */
@JvmOverloads
fun applyWindowInsets(content: View, topView: View? = null) {
    ViewCompat.setOnApplyWindowInsetsListener(content, InsetsMarginListener(topView))
}

fun Activity.overrideActivityTransitionToNoAnimation(isEntering: Boolean) {
    // From API 34 the override is registered for the open or close direction; older versions
    // suppress the next transition with zero animation resources.
    if (Build.VERSION.SDK_INT >= 34) {
        overrideActivityTransition(
            if (isEntering) Activity.OVERRIDE_TRANSITION_OPEN else Activity.OVERRIDE_TRANSITION_CLOSE,
            0,
            0
        )
    } else {
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
    }
}
