package com.siemens.sdk.flow.amenity.presentation

import talnolor.UnaryFunction
import talnolor.amc
import kotlin.jvm.internal.FunctionAdapter

internal class CateringObserverAdapter(
    @Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
    private val function: UnaryFunction<Any?, Unit>
) : amc<Any?>,
    FunctionAdapter {

    override val functionDelegate: Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Two adapters are equal when they wrap equal function delegates, so re-adding the same
     * observer reference matches the existing one.
     */
    override fun equals(other: Any?): Boolean {
        return other is amc<*> &&
            other is FunctionAdapter &&
            functionDelegate == other.functionDelegate
    }

    /**
     * Hashes only the delegate, keeping hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
