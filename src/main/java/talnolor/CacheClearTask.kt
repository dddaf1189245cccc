package talnolor

import java.util.concurrent.Callable

/**
 * Removes the given key from both stores of the holder.
 */
internal class CacheClearTask(
        private val mal: SettingsHolder4,
        private val cacheKey: DeepLinkHandler
) : Callable<Void?> {
    @Throws(Exception::class)
    override fun call(): Void? {
        // The key is removed from both store and cache, so neither keeps a stale entry.
        mal.store.remove(cacheKey)
        mal.cache.remove(cacheKey)
        // A Callable<Void?> has no value to return.
        return null
    }
}
