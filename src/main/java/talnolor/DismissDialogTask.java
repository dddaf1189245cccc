/*
 * A Runnable that dismisses the resolver's wait dialog and clears the reference. When no dialog is
 * set it does nothing, so running it twice has no further effect.
 */
package talnolor;

import de.talnolor.utils.CurrentPositionResolver;

public final class DismissDialogTask implements java.lang.Runnable {
    public final CurrentPositionResolver resolver;

    public DismissDialogTask(CurrentPositionResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void run() {
        CurrentPositionResolver gpsResolver = this.resolver;
        if (gpsResolver.waitDialog != null) {
            gpsResolver.waitDialog.dismiss();
            gpsResolver.waitDialog = null;
        }
    }
}
