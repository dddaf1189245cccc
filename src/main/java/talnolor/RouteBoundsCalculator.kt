/*
 * Builds one map bounding box per instruction key, in input order. Each key picks a leg by index.
 * Its instruction type, and for transfers the leg type, then chooses either a box around one point
 * or a box around the leg's points. Both kinds pass through boundingBoxAdjuster with a margin.
 */
package talnolor

import com.google.android.gms.maps.model.LatLngBounds

class RouteBoundsCalculator(
    val boundingBoxAdjuster: BoundingBoxAdjuster,
    val geoDistanceCalculator: GeoDistanceCalculator2
) : ItemFactory2 {

    override fun create(
        trip: RouteDetails,
        legIndexInstructionTypes: List<LegInstructionKey>
    ): List<GeoBoundingBox?> = legIndexInstructionTypes.map { key ->
        try {
            boxForInstruction(key, trip)
        } catch (e: Exception) {
            null
        }
    }

    fun boxFromSingleLocation(leg: Leg): GeoBoundingBox? {
        // Uses the origin coordinate if present, otherwise yg1.S applied to the leg's coordinates.
        // With neither, there is no box.
        val location = leg.origin.coordinates
            ?: leg.coordinates?.let { vertices -> yg1.S(vertices) }
            ?: return null
        // The same point serves as both corners, with a fixed margin of 120.0.
        return boundingBoxAdjuster.adjust(location, location, 120.0)
    }

    fun boxFromWaypoints(leg: Leg): GeoBoundingBox? {
        // Falls back from the leg's path to its stop coordinates, then to origin and destination.
        // Fewer than two points gives null.
        val points = (leg.coordinates?.takeIf(List<*>::isNotEmpty)
            ?: leg.stops?.mapNotNull(Stop::coordinates)?.takeIf(List<*>::isNotEmpty)
            ?: listOfNotNull(leg.origin.coordinates, leg.destination.coordinates))
            .takeIf { list -> list.size >= 2 } ?: return null
        val latLngBounds = LatLngBounds.Builder().apply {
            points.forEach { point ->
                include(LatLngConverter.openTvLatLng(point))
            }
        }.build()
        // Uses the leg's distance if set, otherwise computes it from the path. For example, 400
        // gives a margin of 100.0, 800 gives 150.0, and 2000 or unknown gives 300.0.
        val distance = leg.distance?.toDouble() ?: leg.coordinates
            ?.takeIf(List<*>::isNotEmpty)
            ?.let(geoDistanceCalculator::calculateDistance)
        val minimumMargin = when {
            distance == null -> DEFAULT_MARGIN
            distance <= DISTANCE_1 -> MARGIN_1
            distance <= DISTANCE_2 -> MARGIN_2
            else -> DEFAULT_MARGIN
        }
        val northEast = latLngBounds.northeast.let { latLng ->
            GeoCoordinate(latLng.latitude, latLng.longitude)
        }
        val southWest = latLngBounds.southwest.let { latLng ->
            GeoCoordinate(latLng.latitude, latLng.longitude)
        }
        return boundingBoxAdjuster.adjust(northEast, southWest, minimumMargin)
    }

    fun boxForInstruction(
        key: LegInstructionKey,
        trip: RouteDetails
    ): GeoBoundingBox? = (yg1.T(key.legIndex, trip.legs) as Leg?)?.let { leg ->
        when (key.type) {
            IconTypes.WALK_START,
            IconTypes.WALK_END -> boxFromSingleLocation(leg)
            IconTypes.WALK_MIDDLE -> boxFromWaypoints(leg)
            IconTypes.TRANSFER -> when (leg.type) {
                RouteType.PUBLIC_TRANSPORT -> boxFromSingleLocation(leg)
                else -> boxFromWaypoints(leg)
            }
            IconTypes.CARSHARING -> boxFromWaypoints(leg)
            else -> throw InterpolationException()
        }
    }

    companion object {
        private const val MARGIN_1 = 100.0
        private const val MARGIN_2 = 150.0
        private const val DEFAULT_MARGIN = 300.0
        private const val DISTANCE_1 = 500
        private const val DISTANCE_2 = 1000
    }
}
