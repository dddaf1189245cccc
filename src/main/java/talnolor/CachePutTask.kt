package talnolor

/**
 * Writes the value for the key, then updates the cache entry and closes the value.
 */
class CachePutTask(
    private val owner: SettingsHolder4,
    private val key: CacheKey,
    private val value: NetworkClient?
) : Runnable {
    override fun run() {
        try {
            owner.put(key, value)
        } finally {
            // Runs even if put throws, so the cache entry is updated and the value closed.
            owner.cache.replaceIfSame(key, value!!)
            value.close()
        }
    }
}
