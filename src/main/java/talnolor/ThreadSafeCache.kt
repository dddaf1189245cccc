/*
 * Two-level lookup: find returns the value for the key in the descriptor's inner map, cast to T,
 * or null when either level is absent.
 */
package talnolor

import java.util.concurrent.ConcurrentHashMap

/**
 * A thread-safe Cache
 */
class ThreadSafeCache {

    val cache = ConcurrentHashMap<TypeInfo2, Map<CacheKey<*>, Any>>(16)

    fun <T> find(descriptor: TypeInfo2, key: CacheKey<T>): T? {
        return cache[descriptor]?.get(key) as T?
    }
    class CacheKey<T>
}
