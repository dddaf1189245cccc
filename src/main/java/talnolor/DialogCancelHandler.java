/*
 * Forwards a dialog's cancel event to the stored host's handleCancel, whichever dialog interface
 * was cancelled.
 */
package talnolor;

import android.content.DialogInterface;

public final class DialogCancelHandler implements DialogInterface.OnCancelListener {
    public final DialogHost dialogHost;

    public DialogCancelHandler(DialogHost dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.dialogHost.handleCancel();
    }
}
