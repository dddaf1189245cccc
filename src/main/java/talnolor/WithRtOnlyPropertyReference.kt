/*
 * Binds StationBoardRequest's withRtOnly flag to one request as a mutable Kotlin property
 * reference, routing get and set through static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class WithRtOnlyPropertyReference(receiver: StationBoardRequest) :
	MutablePropertyReference0Impl(
		receiver,
		StationBoardRequest::class.java,
		"_getWithRtOnly",
		"get_getWithRtOnly()Z",
		0
	) {
	override fun get(): Any? = StationBoardRequest.getWithRtOnly(receiver as StationBoardRequest)

	/**
	 * The value must be a Boolean, or the cast throws.
	 */
	override fun set(value: Any?) =
		StationBoardRequest.setWithRtOnly(receiver as StationBoardRequest, value as Boolean)
}
