/*
 * On the delete key, moves focus to the nearest view on the left when the owner's year field is
 * empty and the view has focus.
 */
package talnolor;

import android.view.KeyEvent;
import android.view.View;

public final class BackspaceKeyListener implements View.OnKeyListener {
    public final DateNumberFieldDialog owner;

    public BackspaceKeyListener(DateNumberFieldDialog dateInputDialog) {
        this.owner = dateInputDialog;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        DateNumberFieldDialog owner = this.owner;
        // 67 is KeyEvent.KEYCODE_DEL, and 17 below is View.FOCUS_LEFT.
        if (i == 67) {
            if (owner.yearField.getText().length() == 0 && view.isFocused()) {
                View searchResult = view.focusSearch(17);
                if (searchResult != null) {
                    searchResult.requestFocus();
                }
            }
        } else {
            owner.getClass();
        }
        // Returning false leaves the key event unconsumed, so normal handling still runs.
        return false;
    }
}
