/*
 * A mutable property reference to the _retPrice field of a TariffFare. Reads and writes go through
 * TariffFare's static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RetPriceProperty(wg: TariffFare) : MutablePropertyReference0Impl(
	wg, TariffFare::class.java, "_retPrice", "get_retPrice()Ljava/lang/Integer;", 0
) {
	override fun get(): Any? {
		return TariffFare.getRetPrice2(receiver as TariffFare)
	}
	
	override fun set(value: Any?) {
		TariffFare.setRetPrice(receiver as TariffFare, value as Int?)
	}
	
}
