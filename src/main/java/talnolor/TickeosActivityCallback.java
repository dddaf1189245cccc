/*
 * Relays a dynamic-content change to the activity. It builds a BackgroundTask from the activity
 * and the flag and hands it to runOnUiThread, which runs it at once when already on the UI thread
 * and otherwise posts it there.
 */
package talnolor;

import de.rendavia.mticket.TickeosActivity;

public final class TickeosActivityCallback implements DynamicContentListener {

    public final TickeosActivity activity;

    public TickeosActivityCallback(TickeosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDynamicContentChanged(boolean z) {
        String dataExtra = TickeosActivity.DATA_EXTRA;
        TickeosActivity tickeosActivity = this.activity;
        tickeosActivity.runOnUiThread(new BackgroundTask(tickeosActivity, z));
    }
}
