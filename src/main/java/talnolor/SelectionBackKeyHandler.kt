/*
 * Handles back key releases while in selection mode by dismissing with a null argument and
 * reporting the event as consumed. Every other key, action or mode returns false.
 */
package talnolor

import android.view.KeyEvent

class SelectionBackKeyHandler(
    private val interactionMode: VisibilityStateHolder,
    private val dismissAction: ViaDismissAction,
) : (KeyEventWrapper) -> Boolean {

    override fun invoke(wrapper: KeyEventWrapper): Boolean {
        val event = wrapper.nativeKeyEvent
        // Only ACTION_UP matches, so the press is not consumed and one back press dismisses once.
        if (interactionMode.current() == VisibilityState.Selection &&
            event.keyCode == KeyEvent.KEYCODE_BACK &&
            KeyEventTypes.typeOf(event) == KeyEvent.ACTION_UP
        ) {
            dismissAction.dismiss(null)
            return true
        }
        return false
    }

}
