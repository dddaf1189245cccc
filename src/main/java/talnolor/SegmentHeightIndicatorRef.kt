/*
 * A bound, mutable reference to a TimeSettings instance's segment height indicator; get and set go
 * through TimeSettings' static accessors, casting the receiver and a nullable Int.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SegmentHeightIndicatorRef(timeSettings: TimeSettings) : MutablePropertyReference0Impl(
	timeSettings,
	TimeSettings::class.java,
	"_segmentHeightIndicator",
	"get_segmentHeightIndicator()Ljava/lang/Integer;",
	0
) {
	override fun get(): Any? = TimeSettings.getSegmentHeightIndicator(receiver as TimeSettings)
	override fun set(value: Any?) {
		TimeSettings.setSegmentHeightIndicator(receiver as TimeSettings, value as Int?)
	}
}
