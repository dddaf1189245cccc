/*
 * Wraps a MotionEvent and an AndroidComposeView as a no-argument function returning
 * AndroidComposeView.B for them.
 */
package talnolor

import android.view.MotionEvent
import androidx.compose.ui.platform.AndroidComposeView

class MotionEventDispatch(val ev: MotionEvent, val self: AndroidComposeView) : () -> Boolean {
    override fun invoke(): Boolean {
        return AndroidComposeView.B(ev, self)
    }
}
