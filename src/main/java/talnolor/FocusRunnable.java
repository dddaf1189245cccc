/*
 * Requests focus on an EditText, then posts ViewFocusRunnable to the same view so its work runs in
 * a later message-loop pass, after the focus request.
 */
package talnolor;

import android.view.View;
import android.widget.EditText;

public final class FocusRunnable implements Runnable {
    public final EditText editText;

    public FocusRunnable(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void run() {
        View view = this.editText;
        view.requestFocus();
        view.post(new ViewFocusRunnable(view));
    }
}
