/*
 * An abstract edit field base that acts as a TextWatcher with final, empty before- and
 * during-change callbacks. Subclasses supply validate and, since afterTextChanged is not final,
 * their own handling of finished edits.
 */
package de.rendavia.mticket.view.edittext;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class LimitedEntryEditText extends BaseEditText implements TextWatcher {

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        throw null;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        throw null;
    }

    /**
     * Subclasses decide whether the given editable content is acceptable.
     */
    public abstract boolean validate(Editable s);

    /**
     * Declares no methods, so it only marks a listener type.
     */
    public interface EntryInsertedListener {
    }

    public void setOnEntryInsertedListener(EntryInsertedListener listener) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start,
                                        int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
