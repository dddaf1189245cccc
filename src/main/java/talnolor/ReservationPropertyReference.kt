/*
 * Exposes the `_reservation` field of a TravelPlanStorageData as a bound mutable property
 * reference, reading and writing it directly on the receiver plan.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ReservationPropertyReference(plan: TravelPlanStorageData) :
    MutablePropertyReference0Impl(plan, TravelPlanStorageData::class.java, "_reservation", "get_reservation()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return (receiver as TravelPlanStorageData)._reservation
    }

    override fun set(value: Any?) {
        (receiver as TravelPlanStorageData)._reservation = value as String?
    }
}
