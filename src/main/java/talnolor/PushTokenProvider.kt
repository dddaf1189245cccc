package talnolor

import android.content.Context
import android.os.Bundle

/**
 * Reads a value from the runtime config provider that the application registered under its key
 * (the messaging token, the selected variant, the login screen, ...).
 */
object PushTokenProvider {

    @JvmStatic
    fun containsKey(key: String): Boolean = RuntimeConfigProviders.providers.containsKey(key)

    /**
     * The provider's value, or null when no provider is registered under the key. The caller names
     * the type it expects; a provider of another type fails with a ClassCastException where the
     * value is used.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> load(context: Context, key: String, bundle: Bundle? = null): T? {
        val provider = RuntimeConfigProviders.providers[key] as KeyedValueSource<T>? ?: return null
        return provider.getValue(context, bundle)
    }
}
