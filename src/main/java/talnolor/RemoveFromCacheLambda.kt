/*
 * Removes the given cache's entry from the shared instance map, keyed by its source's cache key,
 * under the shared lock.
 */
package talnolor

import kotlin.Unit

class RemoveFromCacheLambda(@JvmField val cache: SharedCache<Any>) : Function0<Unit> {
    override fun invoke() {
        synchronized(SharedCache.lock) {
            val key = cache.lazyHandle.value.source.cacheKey()
            SharedCache.instances.remove(key)
        }
    }
}
