package talnolor

import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as an observer so that two observers can be compared
 * based on their wrapped functions.
 */
class ChangeObserver<T>(private val function: (T) -> Unit) : ValueObserver<T>,
    FunctionAdapter {
    /**
     * Exposing the wrapped function lets equality work across different wrapper instances of the
     * same lambda.
     */
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equal only to observers that are also function adapters wrapping an equal function;
        // hashCode matches this rule.
        return other is ValueObserver<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
