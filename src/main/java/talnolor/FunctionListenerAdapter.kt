/*
 * Wraps a ValueCallback as a ValueObserver and forwards each onChanged value to it. Equality and
 * hash use the wrapped function, so two adapters around the same callback are equal.
 */
package talnolor

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionListenerAdapter(private val function: ValueCallback) :
    ValueObserver<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (other is ValueObserver<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(param: Any?) {
        function.invoke(param)
    }
}
