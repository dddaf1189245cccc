/*
 * Runs when posted: sets view.D0 to false, then passes the stored event x0 back to the view
 * through h0.
 */
package talnolor

import android.view.MotionEvent
import androidx.compose.ui.platform.AndroidComposeView

/**
 * Re-sends the pending hover exit event of [view].
 */
class HoverExitRunnable(@JvmField val view: AndroidComposeView) : Runnable {
    override fun run() {
        view.D0 = false
        // Throws if no event is stored, and throws IllegalStateException if the stored event is
        // not a hover exit.
        val exitEvent = view.x0!!
        if (exitEvent.actionMasked == MotionEvent.ACTION_HOVER_EXIT) {
            view.h0(exitEvent)
        } else {
            error("The ACTION_HOVER_EXIT event was not cleared.")
        }
    }
}
