/*
 * Dialog cancel listener whose callback does nothing when the dialog is cancelled.
 */
package talnolor;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
