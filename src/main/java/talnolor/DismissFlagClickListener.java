package talnolor;

import android.content.DialogInterface;

/**
 * Any button of the dialog clears the visibility flag.
 */
public final class DismissFlagClickListener implements DialogInterface.OnClickListener {
    public final DismissFlagHolder owner;

    public DismissFlagClickListener(DismissFlagHolder dismissFlagHolder) {
        this.owner = dismissFlagHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.flagVisible = false;
    }
}
