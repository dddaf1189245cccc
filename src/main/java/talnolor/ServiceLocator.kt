/*
 * Looks up an ApplicationComponent from ProviderRegistry for a context, and reads a semantics
 * property value, getting null back through NullSupplier when the key is absent.
 */
package talnolor

import android.content.Context
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey

internal object ServiceLocator {

    /**
     * The shop's object graph (the one that ShopGraph.register put in ProviderRegistry).
     */
    @JvmStatic
    fun getService(context: Context): ApplicationComponent =
        ProviderRegistry.provide(context, ApplicationComponent::class.java)

    @JvmStatic
    fun <T> resolveOrDefault(config: SemanticsConfiguration, key: SemanticsPropertyKey<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return config.getOrElseNullable(key, NullSupplier as () -> T?)
    }
}
