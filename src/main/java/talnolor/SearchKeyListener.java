/*
 * Moves focus to the left when delete is pressed while the month field is empty, and always
 * returns false so the key event still reaches other handlers.
 */
package talnolor;

import android.view.KeyEvent;
import android.view.View;

public final class SearchKeyListener implements View.OnKeyListener {
    public final DateNumberFieldDialog owner;

    public SearchKeyListener(DateNumberFieldDialog ui) {
        this.owner = ui;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Delete on an empty field moves focus to the field on the left
        if (keyCode == 67) {
            // 67 is KeyEvent.KEYCODE_DEL; the emptiness check always reads monthField, whichever
            // focused view v raised the event.
            if (owner.monthField.getText().length() == 0 && v.isFocused()) {
                View viewFromLeft = v.focusSearch(View.FOCUS_LEFT);
                if (viewFromLeft != null) {
                    viewFromLeft.requestFocus();
                    return false;
                }
                return false;
            }
            return false;
        }
        owner.getClass();
        return false;
    }
}
