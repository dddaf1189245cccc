/*
 * Runs an action directly when called on the popup handler's looper, otherwise posts it to that
 * handler.
 */
package talnolor

import android.os.Looper
import androidx.compose.ui.window.PopupLayout

internal class PopupMainThreadRunner(
    val popupLayout: PopupLayout,
) : (() -> Unit) -> Unit {

    override fun invoke(action: () -> Unit) {
        if (popupLayout.handler?.looper == Looper.myLooper()) {
            action()
        } else {
            popupLayout.handler?.post {
                action()
            }
        }
    }
}
