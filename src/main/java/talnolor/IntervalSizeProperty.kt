/*
 * Exposes one JourneyGraphPosRequest's _intervalSize as a mutable property reference. get and set
 * go through that class's static accessors, and set casts its value to Int?.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Property reference to the request's _intervalSize
class IntervalSizeProperty(request: JourneyGraphPosRequest) : MutablePropertyReference0Impl(
	request,
	JourneyGraphPosRequest::class.java,
	"_intervalSize",
	"get_intervalSize()Ljava/lang/Integer;",
	0
) {
	override fun get(): Any? = JourneyGraphPosRequest.getIntervalSize(receiver as JourneyGraphPosRequest)

	override fun set(value: Any?) {
		JourneyGraphPosRequest.setIntervalSize(receiver as JourneyGraphPosRequest, value as Int?)
	}
}
