/*
 * A Runnable that, when run, unregisters the stored activity lifecycle callbacks from the given
 * Application, so the removal can happen later on whatever executes it.
 */
package talnolor;

import android.app.Application;

public final class ActivityCallbackUnregister implements Runnable {
    public final Application application;
    public final ActivityRestarter.Callbacks callbacks;

    public ActivityCallbackUnregister(Application application, ActivityRestarter.Callbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
