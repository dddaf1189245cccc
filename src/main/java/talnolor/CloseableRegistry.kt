/*
 * Collects AutoCloseables in insertion order, plain ones in a set and keyed ones in a map, and
 * guards both with one lock. Once the disposed flag is set, each added closeable is closed at once
 * instead of being stored. closeQuietly rethrows any Exception raised while closing, wrapped in a
 * RuntimeException.
 */
package talnolor

class CloseableRegistry {
    private val lock = LockObject()
    /**
     * A set, so adding the same instance twice keeps only one entry.
     */
    private val closeables = LinkedHashSet<AutoCloseable>()
    private val keyedCloseables = LinkedHashMap<String, AutoCloseable>()

    @Volatile
    private var disposed: Boolean = false

    constructor()

    constructor(
            viewModelScope: CoroutineScopeHandle,
            vararg closeables: AutoCloseable
    ) {
        // The scope is stored under a fixed key, so a later addKeyedCloseable with that key
        // replaces it and closes it.
        addKeyedCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", CloseableScope(viewModelScope.context()))
        CollectionUtils
                .addAll(this.closeables, closeables)
    }

    constructor(viewModelScope: CoroutineScopeHandle) {
        addKeyedCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", CloseableScope(viewModelScope.context()))
    }

    constructor(vararg closeables: AutoCloseable) {
        CollectionUtils
                .addAll(this.closeables, closeables)
    }

    fun addCloseable(closeable: AutoCloseable) {
        if (disposed) {
            closeQuietly(closeable)
            return
        }

        synchronized(lock) { closeables.add(closeable) }
    }

    fun addKeyedCloseable(key: String, closeable: AutoCloseable) {
        if (disposed) {
            closeQuietly(closeable)
            return
        }

        // put returns the closeable previously stored under the key, or null if there was none; it
        // is closed outside the lock, and closeQuietly skips null.
        val oldCloseable = synchronized(lock) { keyedCloseables.put(key, closeable) }
        closeQuietly(oldCloseable)
    }

    companion object {
        fun closeQuietly(closeable: AutoCloseable?) {
            if (closeable != null) {
                try {
                    CloseableUtils.close(closeable)
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
            }
        }
    }
}
