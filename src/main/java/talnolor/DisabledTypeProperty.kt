/*
 * Mutable property reference bound to a HCITariffTravellerProfile for _disabledType. Reads go
 * through getDisabledType2(), writes set the field directly, and a receiver or value of another
 * type throws ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DisabledTypeProperty(owner: HCITariffTravellerProfile) : kotlin.jvm.internal.MutablePropertyReference0Impl(owner, HCITariffTravellerProfile::class.java, "_disabledType", "get_disabledType()Lde/talnolor/hci/model/HCITariffTravellerProfileDisabledType;", 0) {

	override fun get(): Any? {
		return (receiver as HCITariffTravellerProfile).getDisabledType2()
	}

	override fun set(value: Any?) {
		(receiver as HCITariffTravellerProfile)._disabledType = (value as HCITariffTravellerProfileDisabledType?)
	}
}
