/*
 * Runnable that looks up the InputMethodManager from the view's context by the "input_method"
 * service name. It then asks the manager to show the soft keyboard for that view, with no flags.
 */
package talnolor;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardTask implements Runnable {
    public final View $focusRequester;

    public ShowKeyboardTask(View view) {
        this.$focusRequester = view;
    }

    @Override
    public final void run() {
        ((InputMethodManager) this.$focusRequester.getContext().getSystemService("input_method")).showSoftInput(this.$focusRequester, 0);
    }
}
