package talnolor

import androidx.lifecycle.Observer
import kotlin.Unit
import kotlin.jvm.internal.FunctionAdapter

/**
 * Defines an observer by using kotlin [Function] objects for [Observer.onChanged].
 * @param function the function to be called when [onChanged] is called.
 * @constructor Creates an observer instance with the specified [function] as content.
 */
class FunctionObserver(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    /**
     * Returns true, if [other] is an [Observer] and a [FunctionAdapter] with the same function delegate as [this]
     */
    override fun equals(other: Any?) =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    /**
     * Equality and hashing go through this delegate, so two observers wrapping the same function
     * count as one, for example when a source is removed.
     */
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Returns the hash code of the function delegate.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }

}
