/*
 * Exposes EcoParams._fuelType as a mutable property reference whose get and set read and write
 * that field on the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class FuelTypeProperty(ecoParams: EcoParams) : MutablePropertyReference0Impl(ecoParams, EcoParams::class.java, "_fuelType", "get_fuelType()Lde/talnolor/hci/model/HCIEcoFuelType;", 0) {
    public override fun get(): Any? {
        return (receiver as EcoParams)._fuelType
    }

    public override fun set(obj: Any?) {
        (receiver as EcoParams)._fuelType = obj as HCIEcoFuelType?
    }
}
