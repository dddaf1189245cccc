package talnolor

import kotlin.math.roundToInt

/** The message a navigation state tells the user; none while the user follows the route. */
class OnRouteMessageGenerator {
    fun generate(state: StateDetector.State): UserMessage? = when (state) {
        is StateDetector.State.OffRoute -> UserMessage.OutsideOfRoute(state.distanceToRouteInMeter.roundToInt())
        StateDetector.State.Arrived -> UserMessage.DestinationReached
        else -> null
    }
}
