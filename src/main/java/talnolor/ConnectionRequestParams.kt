/*
 * Holds every parameter of a connection search as one serializable value, with free-form options
 * serialized through AnyValueSerializer. isSameRoute clears the locations and request id in copies
 * of both requests and compares the rest by data-class equality. It then compares the locations
 * through the lazily built locationMap, by role key and extId, and compares the via ids. reverse
 * builds the return-trip request by swapping the endpoints and the preferred stations.
 */
package talnolor

import de.talnolor.model.BitFlags
import haf.ConnectionRequestType
import de.talnolor.model.Location
import de.talnolor.model.Journey
import de.talnolor.model.Stop
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed, so the serialized type name stays the same whatever the Kotlin package
 * is.
 */
@Serializable
@SerialName("de.talnolor.request.ConnectionRequestParams")
data class ConnectionRequestParams(
    val start: Location? = null,
    val destination: Location? = null,
    val dateTime: LocalDateTime? = null,
    val isDeparture: Boolean = true,
    var options: Map<String, @Serializable(with = AnyValueSerializer::class) Any> = emptyMap(),
    val products: BitFlags? = null,
    val viaLocations: List<ConnectionViaLocation> = emptyList(),
    val antiViaLocations: List<Location> = emptyList(),
    val preferredStartStations: List<Location> = emptyList(),
    val preferredDestinationStations: List<Location> = emptyList(),
    val journeyFilterLines: List<String> = emptyList(),
    val isJourneyFilterLinesInclude: Boolean = true,
    val requestId: String? = null,
    val periodMinutes: Int = 0,
    val minConnectionsForward: Int = -1,
    val minConnectionsBack: Int = -1,
    val isGetPasslist: Boolean = true,
    val isGetPolyline: Boolean = true,
    val requestType: ConnectionRequestType = ConnectionRequestType.NORMAL,
    val isSotRequest: Boolean = false,
    val reconstructionContext: String? = null,
    val reconstructionStorageId: String? = null,
    val pushJourneyFilters: List<PushJourneyFilter> = emptyList(),
    val journey: Journey? = null,
    val referenceStop: Stop? = null,
) {
    // All locations of the request, keyed by their role and index
    private val locationMap: Map<String, Location> by lazy {
        // mutableMapOf keeps insertion order: start, destination, vias, anti-vias, preferred
        // starts, preferred destinations. isSameRoute compares the entries as ordered lists, so
        // this order matters. A null start or destination just leaves its key out.
        val map = mutableMapOf<String, Location>()
        start?.let { map["start"] = it }
        destination?.let { map["destination"] = it }
        viaLocations.forEachIndexed { index, viaItem ->
            map["via$index"] = viaItem.location
        }
        antiViaLocations.forEachIndexed { index, location2 ->
            map["antiVia$index"] = location2
        }
        preferredStartStations.forEachIndexed { index, location2 ->
            map["preferredStart$index"] = location2
        }
        preferredDestinationStations.forEachIndexed { index, location2 ->
            map["preferredDestination$index"] = location2
        }
        map
    }

    /**
     * A null other gives false. The request id is ignored, so two requests differing only in
     * requestId count as the same route.
     */
    fun isSameRoute(other: ConnectionRequestParams?): Boolean {
        if (other != null) {
            // Locations and request id are left out here and the locations are compared by their ids below
            val copy1 = copy(
                start = null,
                destination = null,
                viaLocations = emptyList(),
                antiViaLocations = emptyList(),
                preferredStartStations = emptyList(),
                preferredDestinationStations = emptyList(),
                requestId = null
            )
            val copy2 = other.copy(
                start = null,
                destination = null,
                viaLocations = emptyList(),
                antiViaLocations = emptyList(),
                preferredStartStations = emptyList(),
                preferredDestinationStations = emptyList(),
                requestId = null
            )
            // Data-class equality covers every constructor property, including dateTime, options,
            // products and journey. The lazy locationMap is not part of it.
            if (copy1 == copy2) {
                // Each entry becomes "role extId", for example "via0 123". The same locations in a
                // different order, or in a different role, make the lists differ.
                val locations1 = locationMap.map { (key, value) -> key + " " + value.extId }
                val locations2 = other.locationMap.map { (key, value) -> key + " " + value.extId }
                // locationMap holds only each via's location, so the via entries' own ids are
                // compared separately.
                val ids1 = viaLocations.map { it.id }
                val ids2 = other.viaLocations.map { it.id }

                if (locations1 == locations2 && ids1 == ids2) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Start A, destination B and vias [V1, V2] give start B, destination A and vias [V2, V1].
     * Anti-vias, dateTime, isDeparture and all other fields are kept unchanged.
     */
    fun reverse() = copy(
        start = destination,
        destination = start,
        viaLocations = viaLocations.reversed(),
        preferredStartStations = preferredDestinationStations,
        preferredDestinationStations = preferredStartStations
    )

    /**
     * Only entries whose value is an Int are kept. For example, {"a" to 5, "b" to "x"} gives {"a"
     * to 5}, and Long values are dropped too.
     */
    fun getIntegerOptions(): Map<String, Int> = options.mapNotNull { (key, value) ->
        (value as? Int)?.let { key to it }
    }.toMap()

    /**
     * The property list is written by hand, so any new constructor property must also be added
     * here.
     */
    override fun toString(): String {
        return "ConnectionRequestParams(start=$start, destination=$destination, dateTime=$dateTime, isDeparture=$isDeparture, options=$options, products=$products, viaLocations=$viaLocations, antiViaLocations=$antiViaLocations, preferredStartStations=$preferredStartStations, preferredDestinationStations=$preferredDestinationStations, journeyFilterLines=$journeyFilterLines, isJourneyFilterLinesInclude=$isJourneyFilterLinesInclude, requestId=$requestId, periodMinutes=$periodMinutes, minConnectionsForward=$minConnectionsForward, minConnectionsBack=$minConnectionsBack, isGetPasslist=$isGetPasslist, isGetPolyline=$isGetPolyline, requestType=$requestType, isSotRequest=$isSotRequest, reconstructionContext=$reconstructionContext, reconstructionStorageId=$reconstructionStorageId, pushJourneyFilters=$pushJourneyFilters, journey=$journey, referenceStop=$referenceStop)"
    }
}
