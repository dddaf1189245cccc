/*
 * Loads a trip for a context string and returns it in a Result, with each leg's distance filled in
 * where possible.
 */
package talnolor

class RouteInfoLoader(
    private val reconstructionManager: StringLoader,
    private val geoDistanceCalculator: GeoDistanceCalculator2,
) : CallHandler {
    override suspend fun handle(context: String): Result<Trip2> {
        // A blank context fails before any loading, and a null load result fails with NoTripFound.
        if (context.isBlank()) return Result.Error(TripReconstructionError.InvalidContext)
        val trip = reconstructionManager.loadString(context)
            ?: return Result.Error(TripReconstructionError.NoTripFound)

        // For example, a distance of 0 with coordinates gets the calculated value truncated to
        // Int, while a null distance with no coordinates stays null.
        val legsWithDistance = trip.legs.map { leg ->
            // A positive stored distance wins, otherwise it is computed from the coordinates
            val distance = leg.distance?.takeIf { it > 0 }
                ?: leg.coordinates?.let { geoDistanceCalculator.calculateDistance(it).toInt() }

            // Copies every other leg field unchanged, so only the distance differs.
            Leg(
                leg.index, leg.origin, leg.destination, leg.type, leg.coordinates, leg.name, leg.stops,
                leg.details, leg.direction, leg.notes, leg.platform, distance,
                leg.departureTime, leg.arrivalTime, leg.product, leg.isWalk, leg.isTransfer,
                leg.isCancelled, leg.isReachable, leg.isPartiallyCancelled, leg.messages
            )
        }

        // Copies the trip's fields as they are and replaces only the legs with the enriched list.
        val enrichedTrip = Trip2(
            origin = trip.origin,
            destination = trip.destination,
            legs = legsWithDistance,
            tripId = trip.tripId,
            checksum = trip.checksum,
            isRealtime = trip.isRealtime,
            title = trip.title,
            subtitle = trip.subtitle
        )

        return Result.Success(enrichedTrip)
    }
}
