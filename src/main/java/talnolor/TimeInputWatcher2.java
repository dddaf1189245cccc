/*
 * Constrains digit-only input to at most two digits valued 1 to 12, padding or trimming it and
 * passing monthField to DateNumberFieldDialog.focusNext when an entry is settled. Input containing
 * any non-digit is left alone.
 */
package talnolor;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public final class TimeInputWatcher2 implements TextWatcher {
    public final DateNumberFieldDialog owner;

    public TimeInputWatcher2(DateNumberFieldDialog dateNumberFieldDialog) {
        this.owner = dateNumberFieldDialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (TextUtils.isDigitsOnly(editable.toString())) {
            int length = editable.length();
            DateNumberFieldDialog dateNumberFieldDialog = this.owner;
            // A single digit of 2 or more can't start a two-digit value of 12 or less, so e.g. "3"
            // becomes "03"; editing the Editable here runs this callback again on the new text.
            if (length == 1 && DateNumberFieldDialog.parseIntOrDefault(editable, 0) >= 2) {
                editable.insert(0, "0");
                DateNumberFieldDialog.focusNext(dateNumberFieldDialog, dateNumberFieldDialog.monthField);
            } else if (editable.length() == 2) {
                int parseIntOrDefault = DateNumberFieldDialog.parseIntOrDefault(editable, 0);
                EditText editText = dateNumberFieldDialog.monthField;
                // Two digits equal to 0 or above 12, e.g. "00" or "13", are erased and monthField
                // is emptied; a single "0" or "1" stays as it is.
                if (parseIntOrDefault == 0 || DateNumberFieldDialog.parseIntOrDefault(editable, 0) > 12) {
                    editable.delete(0, editable.length());
                    editText.setText("");
                } else {
                    DateNumberFieldDialog.focusNext(dateNumberFieldDialog, editText);
                }
            } else if (editable.length() > 2) {
                editable.delete(editable.length() - 1, editable.length());
                DateNumberFieldDialog.focusNext(dateNumberFieldDialog, dateNumberFieldDialog.monthField);
            }
            if (DateNumberFieldDialog.parseIntOrDefault(editable, 0) > 12) {
                editable.delete(0, editable.length());
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
