/*
 * Gives the view focus and asks the input method manager to show the soft keyboard for it.
 */
package talnolor

import android.view.View
import android.view.inputmethod.InputMethodManager

internal class ShowKeyboardRunnable(private val view: View) : Runnable {

    override fun run() {
        // Clearing focus before requesting it makes the view gain focus afresh even if it already
        // held focus.
        view.clearFocus()
        view.requestFocus()
        (view.context.getSystemService(InputMethodManager::class.java))?.showSoftInput(
            view, InputMethodManager.SHOW_IMPLICIT
        )

    }
}
