package talnolor

/** Where the user left the route: the position and how far it lies from the route. */
data class DetourInfo(
    val position: MapPosition,
    val distanceToRouteInMeter: Double,
)
