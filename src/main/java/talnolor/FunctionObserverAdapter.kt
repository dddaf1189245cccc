/*
 * Wraps a StateSetter as a ValueObserver and forwards each changed value to it. Equality and
 * hashing use the wrapped function, so two adapters around the same function compare equal.
 */
package talnolor

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter(private val function: StateSetter) : ValueObserver, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Accepts any object that is both observer and adapter, not only this class, as long as
        // the delegates match.
        if(other is ValueObserver && other is FunctionAdapter){
            return functionDelegate == other.functionDelegate
        }

        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override val functionDelegate: TypedMarker<*>
        get() = function
}
