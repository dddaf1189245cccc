/*
 * Reacts to session changes for an activity: login does nothing, and logout posts a
 * LoginListenerRunnable, built with 0 and this listener, to the activity's UI thread.
 */
package talnolor;

import android.annotation.SuppressLint;

import de.rendavia.mticket.TickeosActivity;

public final class TickeosLoginListener implements SessionListener {
    public final TickeosActivity activity;

    public TickeosLoginListener(TickeosActivity tickeosActivity) {
        this.activity = tickeosActivity;
    }

    @Override
    public final void onUserLoggedIn() {
    }

    @Override
    @SuppressLint("NewApi")
    public final void onUserLoggedOut() {
        LoginListenerRunnable runnable = new LoginListenerRunnable(0, this);
        this.activity.runOnUiThread(runnable);
    }
}
