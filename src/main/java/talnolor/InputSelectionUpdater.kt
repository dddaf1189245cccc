/*
 * Passes a view's selection and composition ranges to the system input method manager. The manager
 * is looked up from the view's context on first use and then reused.
 */
package talnolor

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class InputSelectionUpdater(private val view: View) {
    /**
     * With LazyThreadSafetyMode.NONE, this lookup runs without synchronization.
     */
    private val inputMethodManagerLazy: InputMethodManager by lazy(LazyThreadSafetyMode.NONE) {
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    fun getInputMethodManager(): InputMethodManager = inputMethodManagerLazy

    fun updateSelection(
        selectionStart: Int,
        selectionEnd: Int,
        compositionStart: Int,
        compositionEnd: Int
    ) {
        val inputMethodManager = getInputMethodManager()
        inputMethodManager.updateSelection(
            view,
            selectionStart,
            selectionEnd,
            compositionStart,
            compositionEnd
        )
    }
}
