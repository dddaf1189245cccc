/*
 * When the date dialog appears, blanks whichever of its day, month and year fields exist, then
 * focuses the day field at once and again through a FocusRequestRunnable posted 50 ms later.
 */
package talnolor;

import android.content.DialogInterface;
import android.widget.TextView;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final DateNumberFieldDialog dialog;

    public DialogShowListener(DateNumberFieldDialog dateNumberFieldDialog) {
        this.dialog = dateNumberFieldDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        DateNumberFieldDialog dateNumberFieldDialog = this.dialog;
        TextView textView = dateNumberFieldDialog.dayField;
        if (textView != null) {
            textView.setText("");
        }
        TextView textView2 = dateNumberFieldDialog.monthField;
        if (textView2 != null) {
            textView2.setText("");
        }
        TextView textView3 = dateNumberFieldDialog.yearField;
        if (textView3 != null) {
            textView3.setText("");
        }
        dateNumberFieldDialog.dayField.requestFocus();
        // The delayed request runs after the show pass has finished, so focus is asked for a
        // second time once the dialog is on screen.
        dateNumberFieldDialog.dayField.postDelayed(new FocusRequestRunnable(dateNumberFieldDialog), 50L);
    }
}
