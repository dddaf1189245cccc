package talnolor

/**
 * Tells from the navigation's context whether the user follows the route, has left it or has
 * arrived. Once arrived, the navigation stays arrived until [reset].
 */
class StateDetector(
    private val geoDistanceCalculator: GeoDistanceCalculator,
    private val offRouteDistanceInMeter: Double = 50.0,
    private val arrivalDistanceInMeter: Double = 25.0,
) {
    private var arrived = false

    fun detect(context: NavigationContext): State {
        val location = context.location ?: return State.Idle
        val match = context.nearestLeg ?: return State.Idle
        val destination = context.trip.transitSections.lastOrNull()
        if (arrived || (destination != null &&
                geoDistanceCalculator.distance(location.coordinate, destination) <= arrivalDistanceInMeter)
        ) {
            arrived = true
            return State.Arrived
        }
        return if (match.distanceToRouteInMeter > offRouteDistanceInMeter) {
            State.OffRoute(location, match.distanceToRouteInMeter)
        } else {
            State.OnRoute(match)
        }
    }

    fun reset() {
        arrived = false
    }

    sealed interface State {
        /** No position yet. */
        data object Idle : State
        data class OnRoute(val match: LegMatch) : State
        data class OffRoute(val position: MapPosition, val distanceToRouteInMeter: Double) : State
        data object Arrived : State
    }
}
