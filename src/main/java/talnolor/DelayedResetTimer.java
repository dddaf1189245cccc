/*
 * Two-second countdown for the main activity: ticks do nothing, and on finish it clears the
 * activity's pendingRefresh flag and its stored toast reference.
 */
package talnolor;

import android.os.CountDownTimer;

public final class DelayedResetTimer extends CountDownTimer {
    public final MainActivityBase owner;

    public DelayedResetTimer(MainActivityBase activity) {
        super(2000L, 2000L);
        owner = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        MainActivityBase activity = owner;
        activity.pendingRefresh = false;
        activity.toast = null;
    }
}
