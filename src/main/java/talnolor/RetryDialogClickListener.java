/*
 * A dialog click handler that, whichever button was pressed, dismisses the dialog and then reports
 * RecoverAction.RETRY to the owning ErrorDialogFragment.
 */
package talnolor;

import android.content.DialogInterface;

public final class RetryDialogClickListener implements DialogInterface.OnClickListener {
    public final ErrorDialogFragment owner;

    public RetryDialogClickListener(ErrorDialogFragment errorDialogFragment) {
        this.owner = errorDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String tag = ErrorDialogFragment.TAG;
        dialogInterface.dismiss();
        RecoverAction recoverAction = RecoverAction.RETRY;
        this.owner.sendResult(recoverAction);
    }
}
