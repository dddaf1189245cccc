/*
 * RelativeLayout subclass whose public surface is a set of final setters for the text, the hint,
 * the hint colour and the input type, plus a protected constructor that passes a null context.
 */
package de.talnolor.ui.view;

import android.widget.RelativeLayout;

public final class ErasableEditText extends RelativeLayout {
    public final void setText(CharSequence text) {
        throw null;
    }

    public final void setEditTextHint(CharSequence text) {
        throw null;
    }

    public final void setEditTextHint(int textResId) {
        throw null;
    }

    public final void setInputType(int inputType) {
        throw null;
    }

    public final void setEditTextColorHint(int color) {
        throw null;
    }

    protected ErasableEditText() {
        super(null);
    }
}
