/*
 * Dialog button listener that closes the dialog it belongs to, whichever button was pressed.
 */
package talnolor;

import android.content.DialogInterface;

public final class DismissOnClickListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index is ignored; any click dismisses.
        dialogInterface.dismiss();
    }
}
