package talnolor

import kotlin.jvm.internal.FunctionAdapter

/**
 * Defines a valueObserver by using kotlin [Function] objects for [ValueObserver.onChanged].
 * @param function the function to be called when [onChanged] is called.
 * @constructor Creates a valueObserver instance with the specified [function] as content.
 */
class FunctionObserver(val function: (Any?) -> Unit) : ValueObserver<Any>, FunctionAdapter {
    /**
     * Returns true, if [other] is a [ValueObserver] and a [FunctionAdapter] with the same function delegate as [this]
     */
    override fun equals(other: Any?) =
        if (other is ValueObserver<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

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
