package talnolor

import kotlin.Unit

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

public class ObserverAdapter<T>(
    public val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Exposing the wrapped function lets two adapters around the same lambda compare equal, for
     * example when removing an observer.
     */
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Two adapters are equal when they wrap equal functions, so LiveData treats re-wrapped
     * identical lambdas as the same observer. Equality and hash both go through the wrapped
     * function.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the delegate so hashCode agrees with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
