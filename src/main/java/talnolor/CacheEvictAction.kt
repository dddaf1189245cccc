/*
 * Zero-argument callback that, only when built with cached true, removes the key's entry from the
 * registry's providers while holding that registry's lock.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class CacheEvictAction(
    private val cached: Boolean,
    private val registry: StateRegistry,
    private val key: String
) : Lambda<Unit>(0), NoArgFunction<Unit> {
    override fun invoke() {
        if (cached) {
            val remoteManager = registry.impl
            synchronized(remoteManager.lock) {
                remoteManager.providers.remove(key)
            }
        }
    }
}
