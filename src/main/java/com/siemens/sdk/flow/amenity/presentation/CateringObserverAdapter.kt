/*
 * Wraps a plain function as a lifecycle Observer, passing each changed value straight to it.
 */
package com.siemens.sdk.flow.amenity.presentation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class CateringObserverAdapter(
    @Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
    private val function: (Any?) -> Unit
) : Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Adapters are equal when they wrap equal functions, so one function wrapped twice counts as
     * the same observer; hashCode uses that delegate too, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
