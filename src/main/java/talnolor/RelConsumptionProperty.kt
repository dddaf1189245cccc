/*
 * A mutable property reference to _relConsumption on one EcoParams receiver. get and set go
 * through EcoParams' static accessors, and set accepts any Number and truncates it to Int.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class RelConsumptionProperty(ecoParams: EcoParams) : MutablePropertyReference0Impl(
    ecoParams,
    EcoParams::class.java,
    "_relConsumption",
    "get_relConsumption()I",
    0
) {
    override fun get(): Any {
        return EcoParams.getRelConsumption2(receiver as EcoParams)
    }

    override fun set(value: Any?) {
        EcoParams.setRelConsumption(receiver as EcoParams, (value as Number).toInt())
    }
}
