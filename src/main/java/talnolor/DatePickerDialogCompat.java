/*
 * DatePickerDialog subclass whose constructors pass every argument straight to the platform
 * constructors; onStop only calls the superclass.
 */
package talnolor;

import android.app.DatePickerDialog;
import android.content.Context;

public final class DatePickerDialogCompat extends DatePickerDialog {
    /**
     * i, i2 and i3 are year, month and day of month, in the order the platform constructor takes
     * them.
     */
    public DatePickerDialogCompat(Context context, DatePickerDialog.OnDateSetListener onDateSetListener, int i, int i2, int i3) {
        super(context, onDateSetListener, i, i2, i3);
    }

    public DatePickerDialogCompat(Context context, int i, DatePickerDialog.OnDateSetListener onDateSetListener, int i2, int i3, int i4) {
        // Here i is the theme resource id.
        super(context, i, onDateSetListener, i2, i3, i4);
    }

    @Override // android.app.Dialog
    public final void onStop() {
        super.onStop();
    }
}
