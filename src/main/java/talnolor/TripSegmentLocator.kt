/*
 * Finds the trip leg closest to a map position. The segment finder measures each leg that has
 * coordinates, and legs that are empty or fail are skipped. The result pairs the index of the
 * nearest leg with its distance data.
 */
package talnolor

public class TripSegmentLocator(
    private val segmentFinder: DefaultTripProvider
) : NodeFactory {
    override fun create(
        trip: Trip2,
        location: MapPosition,
    ): NearestLeg? {
        val segments =
            trip.legs
                .mapIndexedNotNull { index, leg ->
                    val points = leg.coordinates.orEmpty().takeIf { it.isNotEmpty() } ?: return@mapIndexedNotNull null
                    // Only Result.Success counts; any other result drops just this leg instead of
                    // aborting the whole search.
                    when (val distance = segmentFinder.create(location.coordinate, points)) {
                        is Result.Success ->
                            index to distance.data
                        else -> null
                    }
                }.toMap()

        // Returns null when no leg qualifies, for example when every leg lacks coordinates.
        // Because toMap keeps index order, a tie resolves to the lowest index.
        val nearest =
            segments.minByOrNull { it.value.distance }
                ?: return null

        return NearestLeg(nearest.key, nearest.value)
    }
}
