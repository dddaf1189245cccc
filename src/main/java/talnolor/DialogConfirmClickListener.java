/*
 * On a click of whatever button it is attached to, marks the revoke request pending, then passes
 * the confirmation item to its owner's controller through onRevokeConfirmed.
 */
package talnolor;

import android.content.DialogInterface;

public final class DialogConfirmClickListener implements DialogInterface.OnClickListener {

    public final RevokeRequest accepted;
    public final RevokeConfirmationItem dialogState;

    public DialogConfirmClickListener(RevokeRequest accepted, RevokeConfirmationItem dialogState) {
        this.accepted = accepted;
        this.dialogState = dialogState;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        this.accepted.pending = true;
        RevokeConfirmationItem item = this.dialogState;
        item.owner.controller.onRevokeConfirmed(item);
    }
}
