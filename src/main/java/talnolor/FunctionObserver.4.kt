/*
 * Wraps a MapUpdateCallback as an amc observer and forwards each changed value to it.
 */
package talnolor

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: MapUpdateCallback) : amc, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Two wrappers are equal, and hash alike, when they hold the same callback, so the same
        // callback wrapped twice counts as one.
        if (other is amc && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
