/*
 * Dialog button listener that cancels the dialog whichever button was pressed.
 */
package talnolor;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = ErrorDialogFragment.HANDLE_RESULT_KEY;
        dialogInterface.cancel();
    }
}
