/*
 * Exposes the mutable Boolean property _periodCombineDep of one TripSearchRequest as a property
 * reference, reading and writing it directly on that receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PeriodCombineDepReference(receiver: TripSearchRequest) : MutablePropertyReference0Impl(
	receiver,
	TripSearchRequest::class.java,
	"_periodCombineDep",
	"get_periodCombineDep()Z",
	0,
) {
	override fun get(): Any? = (receiver as TripSearchRequest)._periodCombineDep
	/**
	 * The cast throws if the value is null or not a Boolean.
	 */
	override fun set(value: Any?) {
		(receiver as TripSearchRequest)._periodCombineDep = value as Boolean
	}
}
