package talnolor

import kotlin.Unit

/**
 * Hides the bottom navigation of the main activity while the soft keyboard is shown, and shows it
 * again when the keyboard closes.
 */
class KeyboardVisibilityListener(private val activity: MainActivityBase) : (Boolean) -> Unit {
    override fun invoke(keyboardVisible: Boolean) {
        activity.updateBottomNavigationVisibility(keyboardVisible)
    }
}
