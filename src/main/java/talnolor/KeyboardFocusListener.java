/*
 * Hides the soft keyboard when focus changes and none of the given EditTexts has focus. Moving
 * focus from one of these fields to another therefore keeps the keyboard open. The window token
 * comes from the view whose focus changed.
 */
package talnolor;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardFocusListener implements View.OnFocusChangeListener {
    public final EditText[] editTexts;

    public KeyboardFocusListener(EditText[] editTexts) {
        this.editTexts = editTexts;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        for (EditText editText : this.editTexts) {
            if (editText.hasFocus()) {
                return;
            }
        }
        InputMethodManager inputMethodManager = view.getContext().getSystemService(InputMethodManager.class);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
