package talnolor

import java.util.HashMap
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class LazyCache<K: Any, V: Any> {

    init {
        AtomicsRuntime.prepare()
    }

    // Holds an immutable Map<K, V>; typed as Any so the field updater below can address it.
    @Volatile
    private var current: Any = emptyMap<K, V>()

    /**
     * Copy-on-write cache: readers never lock, writers publish a fresh map by compare-and-set. The
     * producer may run more than once for one key under contention, and only one result is kept.
     */
    fun getOrCompute(key: K, producer: (K) -> V): V {
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val snapshot = current as Map<K, V>
            val cached = snapshot[key]
            if (cached != null) {
                return cached
            }
            // The snapshot is copied, never mutated, so concurrent readers always see a complete
            // map.
            val new = HashMap(snapshot)
            val computed = producer(key)
            new[key] = computed
            // Retry only while the map is unchanged; otherwise start over with the newer map.
            do {
                if (CURRENT_UPDATER.compareAndSet(this, snapshot, new)) {
                    return computed
                }
            } while (CURRENT_UPDATER.get(this) === snapshot)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun get(key: K): V? {
        return (current as Map<K, V>)[key]
    }

    companion object {
        /**
         * The field name must match the property "current" exactly, or creating the updater fails.
         */
        val CURRENT_UPDATER: AtomicReferenceFieldUpdater<in LazyCache<*,*>, Any> = AtomicReferenceFieldUpdater.newUpdater(LazyCache::class.java, Any::class.java, "current")
    }

}
