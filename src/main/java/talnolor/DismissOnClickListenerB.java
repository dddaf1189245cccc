/*
 * Dialog button listener that dismisses its dialog on any button press, the same behaviour as
 * DismissOnClickListener2.
 */
package talnolor;

import android.content.DialogInterface;

public final class DismissOnClickListenerB implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The which argument plays no part; every click dismisses.
        dialogInterface.dismiss();
    }
}
