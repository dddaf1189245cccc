/*
 * View wrapper around a fixed View whose text, hint, value and selection setters do nothing.
 * Callers that update list rows can use it without changing what is shown.
 */
package talnolor;

import android.view.View;

public final class EmptyViewHolder extends ViewWrapper {
    public final View view;

    public EmptyViewHolder(View view) {
        this.view = view;
    }

    @Override
    public final void setSecondaryText(CharSequence charSequence) {
    }

    @Override
    public final void setValueText(String str) {
    }

    @Override
    public final void setPrimaryText(CharSequence charSequence) {
    }

    @Override
    public final void setSelected(boolean selected) {
    }

    @Override
    public final void setHint(String str) {
    }

    @Override
    public final View getView() {
        return this.view;
    }
}
