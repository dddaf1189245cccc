/*
 * Dialog cancel listener that cancels the stored ErrorHandlingJob, with null as the cancel
 * argument, whenever the dialog is cancelled.
 */
package talnolor;

import android.content.DialogInterface;

public final class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    public final ErrorHandlingJob target;

    public DialogCancelListener2(ErrorHandlingJob target) {
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        target.cancel(null);
    }
}
