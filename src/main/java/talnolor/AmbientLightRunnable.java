/*
 * Runnable that hands a stored on/off flag to the ambient light manager, so the call can be queued
 * as a task.
 */
package talnolor;

import com.google.zxing.client.android.AmbientLightManager;

public final class AmbientLightRunnable implements Runnable {
    public final boolean enabled;
    public final AmbientLightManager manager;

    public AmbientLightRunnable(AmbientLightManager manager, boolean enabled) {
        this.manager = manager;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        this.manager.a.e(this.enabled);
    }
}
