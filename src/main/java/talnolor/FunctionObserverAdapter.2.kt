/*
 * Adapts a one-argument function to ValueObserver, passing each changed value to it; equality and
 * hash go by the wrapped function, so two adapters over the same function are equal.
 */
package talnolor

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter(
    private val function: Function1<Any?, Unit>
) : ValueObserver, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Only objects that are both a ValueObserver and a FunctionAdapter can be equal.
        if (other is ValueObserver && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
