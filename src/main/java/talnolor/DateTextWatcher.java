package talnolor;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class DateTextWatcher implements TextWatcher {
    public final DateNumberFieldDialog picker;

    public DateTextWatcher(DateNumberFieldDialog picker) {
        this.picker = picker;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No-op
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // No-op
    }

    /**
     * Completes a typed year: two digits get the century prepended, a complete year moves the
     * focus on and digits beyond the fourth are dropped.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        // Only digit-only text is completed; anything else is left untouched.
        if (!TextUtils.isDigitsOnly(s.toString())) {
            return;
        }
        final int value = DateNumberFieldDialog.parseIntOrDefault(s, 0);
        /* Calendar handling to decide, if a entry with "19" or "20" as first
         * parts should be entered automatically */
        final Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(System.currentTimeMillis());
        final int currentYear = calendar.get(Calendar.YEAR);
        // Example in 2025: "30" becomes "1930" because 2030 is later, and "24" becomes "2024".
        if (s.length() == 2) {
            // two digits entered: complete them to a four-digit year
            if (value == 19 || value == 20) {
                // 19 and 20 entered: the century is already there, wait for more digits
                return;
            } else if (2000 + value > currentYear) {
                // a year after the current one belongs to the last century
                s.insert(0, "19");
            } else {
                // any other year lies in this century
                s.insert(0, "20");
            }
            DateNumberFieldDialog.focusNext(this.picker, this.picker.yearField);
        } else if (s.length() == 4) {
            // four digits entered: move on if the year lies within the last hundred years
            if (value < currentYear && value > currentYear - 100) {
                DateNumberFieldDialog.focusNext(this.picker, this.picker.yearField);
            }
        } else if (s.length() > 4) {
            // drop any digit beyond the fourth
            s.delete(s.length() - 1, s.length());
            DateNumberFieldDialog.focusNext(this.picker, this.picker.yearField);
        }
    }
}
