/*
 * Adapts an ObserverLambda to LiveData's Observer and forwards each changed value to it. Equality
 * and hash code come from the wrapped function, so two adapters around one function compare equal.
 */
package talnolor

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 观察者函数适配器
 */
class ObserverFunctionAdapter(private val function: ObserverLambda) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(o: Any?): Boolean {
        if (o is Observer<*> && o is FunctionAdapter) {
            return functionDelegate == o.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
