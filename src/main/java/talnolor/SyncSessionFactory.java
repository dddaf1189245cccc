/*
 * Provider that builds a new CategoryRepositoryImpl on each get. It passes a prefs wrapper, a Json
 * instance, SharedPreferences and a manifest context holder, each taken from an injected provider,
 * plus a fresh CoDispatchers.
 */
package talnolor;

import android.content.SharedPreferences;

import de.rendavia.mticket.services.sync.manifest.ManifestContextHolder;
import kotlinx.serialization.json.Json;

public final class SyncSessionFactory implements Provider4 {
    public final PrefsStoreFactory managerProvider;
    public final InstanceProvider<Json> configProvider;
    public final InstanceProvider<SharedPreferences> prefsProvider;
    public final ManifestHolderFactory manifestProvider;

    public SyncSessionFactory(PrefsStoreFactory prefsStoreFactory, InstanceProvider provider2, InstanceProvider provider3, ManifestHolderFactory manifestHolderFactory) {
        this.managerProvider = prefsStoreFactory;
        this.configProvider = provider2;
        this.prefsProvider = provider3;
        this.manifestProvider = manifestHolderFactory;
    }

    @Override
    public final Object get() {
        // A new CoDispatchers is created on each call rather than injected, so each repository
        // gets its own; the casts throw ClassCastException if a factory yields another type.
        return new CategoryRepositoryImpl((SharedPrefsWrapper) this.managerProvider.get(), new CoDispatchers(), this.configProvider.get(), this.prefsProvider.get(), (ManifestContextHolder) this.manifestProvider.get());
    }
}
