/*
 * A Runnable that closes the dialog in the resolver's public waitDialog field and clears that
 * field, so another run does nothing until a new dialog is set.
 */
package talnolor;

import de.talnolor.utils.CurrentPositionResolver;

/**
 * Dismisses the resolver's wait dialog if one is shown.
 */
public final class HideWaitDialogRunnable implements Runnable {
    public final CurrentPositionResolver resolver;

    public HideWaitDialogRunnable(CurrentPositionResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void run() {
        WaitDialog dialog = this.resolver.waitDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.resolver.waitDialog = null;
        }
    }
}
