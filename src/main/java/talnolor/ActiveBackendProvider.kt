/*
 * Supplies the current backend configuration from AppConfig as a Dagger factory, failing through
 * Preconditions when it is null; InstanceHolder keeps one shared instance.
 */
package talnolor

import dagger.internal.Factory
import dagger.internal.Preconditions

public class ActiveBackendProvider : Factory<BackendConfig> {
    override fun get(): BackendConfig {
        val backend = AppConfig.getCurrentBackend()
        Preconditions.checkNotNullFromProvides(backend)
        return backend
    }

    object InstanceHolder {
        @JvmField
        val INSTANCE = ActiveBackendProvider()
    }
}
