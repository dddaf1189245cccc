/*
 * Sealed set of navigation events, each carrying one update: a map position, an arrival estimate,
 * or a possibly null trip.
 */
package talnolor

internal sealed interface NavigationEvent {
    data class LocationUpdate(val location: MapPosition) : NavigationEvent
    data class EstimatedTimeOfArrivalUpdate(val estimatedTimeOfArrival: EstimatedTimeOfArrival) :
        NavigationEvent

    data class TripUpdate(val trip: Trip2?) : NavigationEvent
}
