package talnolor;

import android.text.Editable;
import android.view.View;

/**
 * Listener for the day field of the picker dialog which prepends a "0"
 * to a single digit value from 1 to 9 when the field loses focus,
 * e.g. "8" becomes "08".
 */
public final class ZeroPadFocusListener implements View.OnFocusChangeListener {

    public final DateNumberFieldDialog owner;

    public ZeroPadFocusListener(DateNumberFieldDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            Editable dayText = owner.dayField.getEditableText();
            int textLength = dayText.length();
            // Only single-character text is padded, so "08" or "12" are left unchanged.
            if (textLength == 1) {
                // Text that is not a number gives -1 and is left unchanged, as is "0".
                int value = DateNumberFieldDialog.parseIntOrDefault(dayText, -1);
                if (value >= 1 && value <= 9) {
                    dayText.insert(0, "0");
                }
            }
        }
    }
}
