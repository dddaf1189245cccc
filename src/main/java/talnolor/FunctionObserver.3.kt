/*
 * Adapts a UnaryFunction to a ValueObserver by calling it with each changed value; equals and
 * hashCode go by the wrapped function, so two wrappers of the same function compare equal.
 */
package talnolor

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    val function: UnaryFunction<T?>
) : ValueObserver<T?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        if (other is ValueObserver<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: T?) {
        function.invoke(value)
    }
}
