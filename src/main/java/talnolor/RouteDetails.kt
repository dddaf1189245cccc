/*
 * Route value holding origin, destination, legs, two duration strings, a validity flag, a
 * reconstruction context and a checksum, plus a flat coordinate list. The coordinate list is built
 * once at construction from the legs. It is left out of equality, hashing and text output, which
 * use only the eight constructor values.
 */
package talnolor

class RouteDetails(
    val origin: OriginDestination,
    val destination: OriginDestination,
    val legs: List<Leg>,
    val duration: String?,
    val realTimeDuration: String?,
    val isValid: Boolean?,
    val reconstructionContext: String?,
    val checksum: String?) {

    /**
     * A flattened list of the coordinates of all legs that have coordinates, in leg order.
     */
    val transitSections: List<GeoCoordinate>

    init {
        // Legs with null coordinates are skipped; for example, legs holding [a, b], null and [c]
        // give transitSections [a, b, c].
        val coordinates = arrayListOf<List<GeoCoordinate>>()
        legs.forEach { leg: Leg ->
            leg.coordinates?.let { c ->
                coordinates.add(c)
            }
        }
        transitSections = coordinates.flatten()
    }

    /**
     * Two routes are equal when all eight constructor values match; transitSections is not
     * compared because it is derived entirely from legs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouteDetails) return false

        if (origin != other.origin) return false
        if (destination != other.destination) return false
        if (legs != other.legs) return false
        if (duration != other.duration) return false
        if (realTimeDuration != other.realTimeDuration) return false
        if (isValid != other.isValid) return false
        if (reconstructionContext != other.reconstructionContext) return false
        if (checksum != other.checksum) return false

        return true
    }

    /**
     * Combines the same eight values by multiplying by 31 at each step, with 0 for null optionals,
     * so equal routes hash alike.
     */
    override fun hashCode(): Int {
        var result = origin.hashCode()
        result = 31 * result + destination.hashCode()
        result = 31 * result + legs.hashCode()
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (realTimeDuration?.hashCode() ?: 0)
        result = 31 * result + (isValid?.hashCode() ?: 0)
        result = 31 * result + (reconstructionContext?.hashCode() ?: 0)
        result = 31 * result + (checksum?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed label reads Trip rather than the class name.
        return "Trip(origin=$origin, destination=$destination, legs=$legs, duration=$duration, realTimeDuration=$realTimeDuration, isValid=$isValid, reconstructionContext=$reconstructionContext, checksum=$checksum)"
    }
}
