/*
 * Implements a Lazy that runs its initializer on the first read of value, caches the result and
 * then drops the initializer; isInitialized and toString check the sentinel without forcing
 * evaluation.
 */
package talnolor

import java.io.Serializable

// _value holds UninitializedValue until the initializer has been run.
class UninitializedLazyImpl<T> : Lazy<T>, Serializable {
    @JvmField
    var initializer: (() -> T)? = null
    @JvmField
    var _value: Any? = UninitializedValue

    override val value: T
        get() {
            if (_value === UninitializedValue) {
                // The initializer must be set before the first read, or the non-null assertion
                // throws.
                _value = initializer!!()
                // Clearing the initializer releases the lambda and anything it captured once the
                // value is cached.
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
