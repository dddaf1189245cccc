/*
 * Moves the cursor of an EditText to the end of its text; for "abc" the selection becomes 3.
 */
package talnolor;

import android.widget.EditText;

public final class SelectEndRunnable implements Runnable {
    public final EditText view;

    public SelectEndRunnable(EditText editText) {
        this.view = editText;
    }

    @Override
    public final void run() {
        EditText editText = this.view;
        editText.setSelection(editText.getText().length());
    }
}
