/*
 * Request body for a geo-position location query, serialized with kotlinx.serialization and
 * extending BaseRequest; every field is mutable and has a default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the fixed SerialName rather than the class name; unset fields keep defaults
 * such as maxLoc 500.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LocGeoPos")
class LocGeoPosRequest(
	var centerCrd: GeoPoint? = null,
	var locFltrL: List<LocationFilter2> = emptyList(),
	var rect: HciGeoRect? = null,
	var ring: GeoRouteQuery? = null,
	var date: String? = null,
	var getEntrypoints: Boolean = true,
	var getPOIs: Boolean = true,
	var getStops: Boolean = true,
	var maxLoc: Int = 500,
	var period: Int = -1,
	var query: String? = null,
	var time: String? = null,
	var zoom: Int = -1
) : BaseRequest()
