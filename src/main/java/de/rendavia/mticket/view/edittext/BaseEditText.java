/*
 * A RelativeLayout base for edit fields that acts as its own focus listener and switches a dialog
 * window's soft input mode when it gains focus.
 */
package de.rendavia.mticket.view.edittext;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BaseEditText extends RelativeLayout implements View.OnFocusChangeListener {

    public Window dialogWindow;

    public void setDialogWindow(Window dialogWindow) {
        this.dialogWindow = dialogWindow;
    }

    public void setHint(String hint) {
        throw null;
    }

    public void setInputType(int inputType) {
        throw null;
    }

    public void setText(String text) {
        throw null;
    }

    public void setCursorToEnd() {
        throw null;
    }

    public void setupKeyboardNextButton(TextView.OnEditorActionListener listener) {
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus acts, and only once setDialogWindow has supplied a window. The window
        // is then made to resize for the keyboard and keep it visible; losing focus leaves that
        // mode in place.
        if (hasFocus) {
            if (dialogWindow != null) {
                dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    }

    protected BaseEditText() {
        super(null);
    }
}
