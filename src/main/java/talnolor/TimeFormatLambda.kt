/*
 * A two-argument function object that calls withDensity on the receiver with the given Density and
 * returns its result. The companion keeps one shared INSTANCE of arity 2.
 */
package talnolor

import androidx.compose.ui.unit.Density

import kotlin.jvm.internal.Lambda

class TimeFormatLambda(arity: Int) : Lambda<Any?>(arity), Function2<DensityAware, Density, Any?> {

    override fun invoke(receiver: DensityAware, density: Density): Any? {
        return receiver.withDensity(density)
    }

    companion object {
        @JvmField
        val INSTANCE = TimeFormatLambda(2)
    }
}
