package talnolor

import androidx.activity.OnBackPressedCallback

/**
 * The main activity's own back handling, behind the drawer's and the screen navigation's: back
 * goes one screen back on the current stack, and leaves the activity from the last screen.
 */
class MainBackPressedCallback(private val activity: MainActivityBase) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val navigation = activity.navigation
        if (navigation.stackCount > 1) {
            navigation.navigateBack()
        } else {
            activity.finish()
        }
    }
}
