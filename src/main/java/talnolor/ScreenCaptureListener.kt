package talnolor

import android.app.Activity

/**
 * The activity's screen capture callback (API 34 and newer): runs [onCaptured] each time the
 * screen is captured.
 */
class ScreenCaptureListener(private val onCaptured: () -> kotlin.Unit) : Activity.ScreenCaptureCallback {
    override fun onScreenCaptured() {
        onCaptured()
    }
}
