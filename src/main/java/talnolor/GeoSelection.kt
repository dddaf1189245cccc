/*
 * Serializable holder for an optional rect and ring, both private and null by default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGeoSelection")
class GeoSelection(
	private var rect: HciGeoRect? = null
) {
	private var ring: GeoRouteQuery? = null
}
