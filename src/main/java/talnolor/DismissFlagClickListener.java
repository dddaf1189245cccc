package talnolor;

import android.content.DialogInterface;

/**
 * Any button of the dialog clears the revoke request's pending flag.
 */
public final class DismissFlagClickListener implements DialogInterface.OnClickListener {
    public final RevokeRequest owner;

    public DismissFlagClickListener(RevokeRequest revokeRequest) {
        this.owner = revokeRequest;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.pending = false;
    }
}
