/*
 * A ViewWrapper around a LinearLayout whose text, selection and hint setters do nothing; only
 * getView has an effect, returning the container given to the constructor.
 */
package talnolor;

import android.view.View;
import android.widget.LinearLayout;

public final class EmptyTextInput extends ViewWrapper {
    public final LinearLayout container;

    public EmptyTextInput(LinearLayout container) {
        this.container = container;
    }

    /**
     * Callers can invoke these setters freely, since nothing in the container changes.
     */
    @Override
    public final void setPrimaryText(CharSequence primaryText) {
    }

    @Override
    public final void setSecondaryText(CharSequence secondaryText) {
    }

    @Override
    public final void setValueText(String valueText) {
    }

    @Override
    public final void setSelected(boolean selected) {
    }

    @Override
    public final void setHint(String hint) {
    }

    @Override
    public final View getView() {
        return this.container;
    }
}
