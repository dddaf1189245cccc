/*
 * Serializable record of locX and routeNum plus optional endStation and startStation, both null by
 * default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("de.talnolor.hci.model.HCILocationRoute")
@Serializable class RouteLocation(
    private var locX: Int,
    private var routeNum: String,
    private var endStation: String? = null,
    private var startStation: String? = null
)
