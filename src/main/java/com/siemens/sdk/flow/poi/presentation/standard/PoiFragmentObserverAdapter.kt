/*
 * Adapts a one-argument function to ValueObserver, and onChanged passes each value straight to it.
 * equals and hashCode go by the wrapped function, so two adapters around the same function count
 * as equal.
 */
package com.siemens.sdk.flow.poi.presentation.standard

import talnolor.ValueObserver
import kotlin.jvm.internal.FunctionAdapter

internal class PoiFragmentObserverAdapter(
    private val function: Function1<Any?, Unit>
) : ValueObserver, FunctionAdapter {
    @Override
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    @Override
    override fun equals(other: Any?): Boolean {
        // Only objects that are both a ValueObserver and a FunctionAdapter can be equal; anything
        // else returns false.
        return if (other is ValueObserver && other is FunctionAdapter) {
            functionDelegate == (other as FunctionAdapter).functionDelegate
        } else false
    }

    @Override
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    @Override
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
