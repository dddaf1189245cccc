/*
 * Lazy value computed once under a lock on the instance. Reads first check the volatile field
 * without locking and lock only while it holds the sentinel. Inside the lock they check again, so
 * the initializer runs at most once and is then dropped.
 */
package talnolor

import java.io.Serializable

internal class LazyValue<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile
    private var valueStore: Any? = UninitializedValue
    private val lock: Any = this

    override fun isInitialized(): Boolean = valueStore !== UninitializedValue

    override val value: T
        get() {
            val value1 = valueStore
            if (value1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return value1 as T
            }

            return synchronized(lock) {
                val value2 = valueStore
                if (value2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST")
                    value2 as T
                } else {
                    // If the initializer throws, the sentinel stays and a later read runs it
                    // again.
                    val typedValue = initializer!!()
                    valueStore = typedValue
                    initializer = null // Mark initializer as null after use
                    typedValue
                }
            }
        }

    /**
     * Reading the text never triggers initialization.
     */
    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
