package talnolor

import android.annotation.SuppressLint
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Runs the action when the toolbar is held down for a long press: a touch that goes down posts
 * it after the long-press timeout, lifting the finger, cancelling or leaving the container
 * before then withdraws it. The touch is not consumed, so the toolbar's own views still get it.
 */
class ToolbarTouchListener(
    private val container: View,
    private val handler: Handler,
    private val action: Runnable
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                handler.removeCallbacks(action)
                handler.postDelayed(action, ViewConfiguration.getLongPressTimeout().toLong())
            }
            MotionEvent.ACTION_MOVE -> {
                if (event.x < 0 || event.y < 0 || event.x > container.width || event.y > container.height) {
                    handler.removeCallbacks(action)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handler.removeCallbacks(action)
        }
        return false
    }
}
