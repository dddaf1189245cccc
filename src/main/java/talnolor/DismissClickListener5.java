/*
 * Dialog button listener that dismisses the dialog whichever button was pressed.
 */
package talnolor;

import android.content.DialogInterface;

public final class DismissClickListener5 implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
