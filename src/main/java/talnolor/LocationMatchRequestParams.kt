package talnolor

import de.talnolor.model.GeoPoint
import de.talnolor.model.Location

/**
 * Request data model for location matching
 *
 * @param location The Location to match
 * @param attributeFilter Optional attribute filter string
 * @param typeFilter Optional type filter string
 * @param maxLocations Maximum number of locations to return
 * @param perimeterFilterCoordinate Optional GeoPoint for perimeter filtering
 * @param perimeterFilterCoordinateAccuracy Accuracy of perimeter filter coordinate
 * @param role The role of the location; without one the plain match of ROLE_STOP is made
 * @param productMask Always null
 */
data class LocationMatchRequest(
    val location: Location,
    val attributeFilter: String? = null,
    val typeFilter: String? = null,
    val maxLocations: Int = -1,
    val perimeterFilterCoordinate: GeoPoint? = null,
    val perimeterFilterCoordinateAccuracy: Int? = null,
    val role: EnumLocationRole = EnumLocationRole.ROLE_STOP,
    val productMask: Nothing? = null
)
