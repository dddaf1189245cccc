/*
 * Adapts a function to ValueObserver, forwarding each change to it; equality and hash code go by
 * the wrapped function, so two adapters around one function compare equal.
 */
package talnolor

import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter3(private val function: UnaryFunction) : ValueObserver, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (other is ValueObserver && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
