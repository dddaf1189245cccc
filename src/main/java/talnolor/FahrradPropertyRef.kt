/*
 * A mutable property reference bound to one TariffFare, reading and writing its nullable Boolean
 * _fahrrad; set accepts null.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class FahrradPropertyRef(
    fare: TariffFare,
) : MutablePropertyReference0Impl(
    fare,
    TariffFare::class.java,
    "_fahrrad",
    "get_fahrrad()Ljava/lang/Boolean;",
    0
) {
    override fun get(): Any? = (receiver as TariffFare)._fahrrad
    override fun set(value: Any?) {
        (receiver as TariffFare)._fahrrad = value as Boolean?
    }
}
