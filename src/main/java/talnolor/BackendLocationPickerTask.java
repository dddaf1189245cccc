package talnolor;

import android.content.Context;
import android.content.Intent;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Validates the backend and stores a StationFinderActivity intent under a key derived from the
 * backend key.
 */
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
        CopyOnWriteArraySet<LibraryListener> listeners = LibraryInternal.LISTENERS;
        // Init check runs before the backend key is read, so an uninitialised library fails here
        // first.
        InitCheck.verify();
        String backendKey = this.backendKey;
        Objects.requireNonNull(backendKey, "backendKey == null");
        // An unknown key throws IllegalArgumentException and a backend without location picker
        // support throws FeatureNotSupportedException; nothing is stored in either case.
        Backend backend = BackendRepository.getBackend(context, backendKey);
        if (backend == null) {
            throw new IllegalArgumentException(StringUtil.concat("Backend ", backendKey, " does not exist"));
        }
        if (!backend.supportsLocationPicker()) {
            throw new FeatureNotSupportedException("Location Picker");
        }
        // One stored intent per backend key; a later run for the same key replaces the earlier
        // one.
        String key = "de.rendavia.mticket.TickeosLibrary.LOCATIONPICKER.".concat(backendKey);
        LibraryInternal.STORED_INTENTS.putParcelable(key, intent);
    }
}
