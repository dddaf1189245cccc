/*
 * Posts runnables to the main thread after a delay and removes them again, all through one Handler
 * bound to the main looper.
 */
package talnolor;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadScheduler {
    public final Handler mainHandler = HandlerUtils.create(Looper.getMainLooper());

    public final void cancel(Runnable runnable) {
        // Removes only pending posts of this same Runnable instance on this handler.
        mainHandler.removeCallbacks(runnable);
    }

    public final void schedule(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
