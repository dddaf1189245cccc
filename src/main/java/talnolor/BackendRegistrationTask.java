/*
 * Registers a tracking bridge under a backend key in the shared TrackerRegistry, after checking
 * that the library is initialized and that the backend exists and allows an external tracker.
 */
package talnolor;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

public final class BackendRegistrationTask implements Runnable {
    public final Context context;
    public final String name;
    public final TrackingBridge setterCallback;

    public BackendRegistrationTask(Context context2, String str, TrackingBridge trackingBridge) {
        this.context = context2;
        this.name = str;
        this.setterCallback = trackingBridge;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String str = this.name;
        TrackingBridge trackingBridge = this.setterCallback;
        CopyOnWriteArraySet<UserListener> copyOnWriteArraySet = LibraryInternal.userListeners;
        InitGuard.checkInitialized();
        // A known backend with the external tracker switched off fails here with
        // FeatureNotEnabledException, before the null checks and the not-found check below.
        if (AppConfig.getBackend(context, str) != null && !AppConfig.getBackend(context, str).isExternalTrackerEnabled()) {
            throw new FeatureNotEnabledException("External Tracker");
        }
        Objects.requireNonNull(context, "context == null");
        Objects.requireNonNull(str, "backendKey == null");
        // The registry is set up with the application context, not the context that was passed in.
        TrackerRegistry.init(context.getApplicationContext());
        if (AppConfig.getBackend(context, str) == null) {
            throw new IllegalArgumentException(StringFormat.concat("backend ", str, " not found"));
        }
        TrackerRegistry registry = TrackerRegistry.instance;
        // Locks the registry instance so the put cannot interleave with other code that
        // synchronizes on the same object.
        synchronized (registry) {
            registry.trackers.put(str, trackingBridge);
        }
    }
}
