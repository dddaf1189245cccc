/*
 * Adapts a ViewOwnerChangeHandler to a LiveData Observer, passing each changed value to the
 * handler. Equality and hash code follow the handler, so two adapters with equal handlers count as
 * the same observer.
 */
package talnolor

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Intrinsics

class ObserverFunctionAdapter(private val function: ViewOwnerChangeHandler) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            Intrinsics.areEqual(getFunctionDelegate(), (other as FunctionAdapter).getFunctionDelegate())
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
