/*
 * Lifecycle observer that acts only on ON_DESTROY. It removes the pending callback from its
 * handler, so the callback cannot run after destruction, and then passes itself to the source
 * lifecycle's d.
 */
package talnolor;

import android.os.Handler;

public final class HandlerCallbackObserver implements jh9 {
    public final Handler handler;
    public final ResetAndFlushRunnable callback;

    public HandlerCallbackObserver(Handler handler, ResetAndFlushRunnable callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void onStateChanged(LifecycleProvider source, ch9.a event) {
        if (event == ch9.a.ON_DESTROY) {
            this.handler.removeCallbacks(this.callback);
            source.getLifecycle().d(this);
        }
    }
}
