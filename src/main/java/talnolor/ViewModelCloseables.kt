/*
 * Keeps closeables in a CloseableRegistry chosen by the constructor and closes them when clear
 * runs. The add methods and getCloseable pass through to the registry, and clear closes keyed
 * entries, then unkeyed ones, under the registry lock before calling onCleared.
 */
package talnolor

import java.io.Closeable

abstract class ViewModelCloseables {

    private val impl: CloseableRegistry?

    constructor() {
        this.impl = CloseableRegistry()
    }

    constructor(viewModelScope: CoroutineScope2) {
        this.impl = CloseableRegistry(viewModelScope)
    }

    constructor(vararg closeables: AutoCloseable?) {
        this.impl = CloseableRegistry(*closeables)
    }

    constructor(viewModelScope: CoroutineScope2, vararg closeables: AutoCloseable?) {
        this.impl = CloseableRegistry(viewModelScope, *closeables)
    }

    @Deprecated("Use the AutoCloseable overload instead")
    constructor(vararg closeables: Closeable?) {
        this.impl = CloseableRegistry(*closeables)
    }

    open fun onCleared() {
    }

    @Deprecated("Use the AutoCloseable overload instead")
    open fun addCloseable(closeable: Closeable) {
        this.impl?.addCloseable(closeable)
    }

    open fun addCloseable(closeable: AutoCloseable) {
        this.impl?.addCloseable(closeable)
    }

    fun addCloseable(key: String, closeable: AutoCloseable) {
        this.impl?.addKeyedCloseable(key, closeable)
    }

    internal fun clear() {
        val impl = this.impl
        // disposed is set before closing, so a second clear closes nothing but still calls
        // onCleared.
        if (impl != null && !impl.disposed) {
            impl.disposed = true

            synchronized(impl.lock) {
                for (closeable in impl.keyedCloseables.values) {
                    CloseableRegistry.closeQuietly(closeable)
                }
                for (closeable in impl.closeables) {
                    CloseableRegistry.closeQuietly(closeable)
                }
                // Only the unkeyed list is emptied, so keyed entries stay in the map and
                // getCloseable can still return them after clear.
                impl.closeables.clear()
            }
        }
        onCleared()
    }

    fun <T : AutoCloseable?> getCloseable(key: String): T? {
        val impl = this.impl ?: return null
        synchronized(impl.lock) {
            // The cast is unchecked, so a wrong T fails only where the caller uses the result.
            return impl.keyedCloseables[key] as T?
        }
    }

}
