/*
 * Registry of per-class factories that take a Context; get runs the registered factory and casts
 * its result.
 */
package talnolor

import android.content.Context

object ProviderRegistry2 : ProviderSource {

    @JvmField
    val providers = mutableMapOf<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(context: Context, clazz: Class<T>): T {
        // Throws IllegalStateException naming the class when no factory is registered for it.
        return checkNotNull(providers[clazz]) {
            "No provider for $clazz"
        }.let {
            it as (Context) -> Any?
        }.invoke(context) as T
    }
}
