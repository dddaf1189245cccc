package talnolor

import de.talnolor.model.BitFlags
import kotlinx.datetime.LocalDateTime

/**
 * A value of -1 in maxLocations or zoom means no value was given.
 */
data class LocationGeoPosRequestParams (
    val searchArea: LocationGeoPosSearchArea,
                                    // search for a station with the given settings
    val searchStation: Boolean = false,
                                    // get points of interest with the given settings
    val searchPois: Boolean = false,
                                           // maximum number of locations in the result
    val maxLocations: Int = -1,
    val zoom: Int = -1,
    val date: LocalDateTime? = null,
    val useMasts: Boolean = false,
    val poiCategories: Set<String> = emptySet(),
    val poiCategoriesToFilterText: Map<String, String> = emptyMap(),
    val stationAttributeFilter: Set<String> = emptySet(),
    val productMask: BitFlags? = null,
    val graphId: String? = null,
    val subGraphId: String? = null,
    val viewId: String? = null,
    val graphIndex: Int? = null,
    val subGraphIndex: Int? = null,
    val viewIndex: Int? = null
)
{
    /**
     * Lets callers pass a LocationGeoPosSearchAreaRing directly; the cast fails at runtime unless LocationGeoPosSearchAreaRing
     * is a LocationGeoPosSearchArea.
     */
    constructor(
        searchArea: LocationGeoPosSearchAreaRing,
        searchStation: Boolean,
        searchPois: Boolean,
    )
            : this(
        searchArea as LocationGeoPosSearchArea,
        searchStation,
        searchPois)

}
