/*
 * A mutable property reference bound to one JourneyMatchRequest's _directions property. Both get
 * and set cast the receiver and go through JourneyMatchRequest.readDirections and writeDirections.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DirectionsPropertyReference(journeyMatchRequest: JourneyMatchRequest) : MutablePropertyReference0Impl(
    journeyMatchRequest,
    JourneyMatchRequest::class.java,
    "_directions",
    "get_directions()Ljava/lang/String;",
    0
) {

    override fun get(): Any? {
        return JourneyMatchRequest.readDirections(receiver as JourneyMatchRequest)
    }

    /**
     * A non-null value that is not a String fails this cast.
     */
    override fun set(value: Any?) {
        JourneyMatchRequest.writeDirections(receiver as JourneyMatchRequest, value as String?)
    }
}
