/*
 * Runs on request to prepare a station-finder screen for one backend. It validates the backend
 * key, looks the backend up in the app config and checks that it has a station locator. It then
 * stores an Intent for StationFinderActivity in the shared library extras, under a key made from a
 * fixed prefix and the backend key.
 */
package talnolor;

import android.content.Context;
import android.content.Intent;

import java.util.Objects;

public final class BackendLocationPickerTask implements Runnable {
    public final Context context;
    public final String backendKey;

    public BackendLocationPickerTask(Context context, String str) {
        this.context = context;
        this.backendKey = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        Context context = this.context;
        Intent intent = new Intent(context, StationFinderActivity.class);
        InitGuard.checkInitialized();
        String backendKey = this.backendKey;
        // A null key fails here with a NullPointerException, before any config lookup.
        Objects.requireNonNull(backendKey, "backendKey == null");
        BackendConfig backend = AppConfig.getBackend(context, backendKey);
        // An unknown key fails with IllegalArgumentException naming the key, and nothing is
        // stored.
        if (backend == null) {
            throw new IllegalArgumentException("Backend " + backendKey + " does not exist");
        }
        // Backends without a station locator raise UnsupportedFeatureException instead of storing
        // an intent.
        if (!backend.hasStationLocator()) {
            throw new UnsupportedFeatureException("Location Picker");
        }
        // Adding the backend key to the prefix gives each backend its own entry in the shared
        // extras.
        String key = "de.rendavia.mticket.TickeosLibrary.LOCATIONPICKER.".concat(backendKey);
        LibraryInternal.sharedExtras.putParcelable(key, intent);
    }
}
