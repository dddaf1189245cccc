/*
 * Reflective handle bound to one TariffFare, routing _hasCity reads and writes through the static
 * getHasCity and setHasCity.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference object: TariffFare._hasCity
class TariffFareHasCityProperty(receiver: TariffFare) : MutablePropertyReference0Impl(
    receiver,
    TariffFare::class.java,
    "_hasCity",
    "get_hasCity()Z",
    0
) {
    override fun get(): Any? = TariffFare.getHasCity(receiver as TariffFare)

    /**
     * A non-Boolean value throws ClassCastException; null passes through.
     */
    override fun set(value: Any?) {
        TariffFare.setHasCity(receiver as TariffFare, value as Boolean?)
    }
}
