/*
 * Exposes the _elSrc field of one EcoParams instance as a mutable property reference, routing get
 * and set through the static readElSrc and writeElSrc accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ElectricitySourceProperty(ecoParams: EcoParams) : MutablePropertyReference0Impl(
    ecoParams,
    EcoParams::class.java,
    "_elSrc",
    "get_elSrc()Lde/talnolor/hci/model/HCIEcoElectricitySource;",
    0
) {

    override fun get(): Any? {
        return EcoParams.readElSrc(receiver as EcoParams)
    }

    override fun set(value: Any?) {
        EcoParams.writeElSrc(receiver as EcoParams, value as ElectricitySource?)
    }
}
