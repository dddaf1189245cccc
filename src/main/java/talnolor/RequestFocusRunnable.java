package talnolor;

import android.widget.EditText;

/**
 * Gives the field the input focus when run.
 */
public final class RequestFocusRunnable implements Runnable {
    public final EditText view;

    public RequestFocusRunnable(EditText editText) {
        this.view = editText;
    }

    @Override
    public final void run() {
        this.view.requestFocus();
    }
}
