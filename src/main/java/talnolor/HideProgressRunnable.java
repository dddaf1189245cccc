/*
 * Runnable that hides the activity's dialog. The dialog field is read only when run is called, so
 * it must be non-null by then.
 */
package talnolor;

import de.rendavia.mticket.TickeosActivity;

public final class HideProgressRunnable implements Runnable {

    public final TickeosActivity activity;

    public HideProgressRunnable(TickeosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TickeosActivity activity = this.activity;

        activity.dialog.hide();
    }
}
