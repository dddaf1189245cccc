/*
 * Wraps an ObserverFunction as a ValueObserver that forwards each changed value to it. Two such
 * adapters are equal, and hash alike, when their wrapped functions are equal.
 */
package talnolor

import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(
    private val function: ObserverFunction
) : ValueObserver, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override val functionDelegate: TypedMarker<*> = function

    override fun equals(other: Any?): Boolean =
        other is ValueObserver && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
