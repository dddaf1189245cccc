package talnolor;

import de.talnolor.utils.CurrentPositionResolver;

/**
 * Shows the resolver's wait dialog, unless it was cancelled, wait dialogs are off or one is shown
 * already; cancelling the dialog cancels the resolver.
 */
public final class ShowWaitDialogRunnable implements Runnable {
    public final CurrentPositionResolver resolver;

    public ShowWaitDialogRunnable(CurrentPositionResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void run() {
        CurrentPositionResolver resolver = this.resolver;
        if (!resolver.cancelled && resolver.showWaitDialog && resolver.waitDialog == null) {
            resolver.waitDialog = new WaitDialog(resolver.activity, resolver::cancel);
            resolver.waitDialog.show();
        }
    }
}
