/*
 * Serializable geographic data payload with its type, an optional id and a zoom range, written
 * under a fixed qualified serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGeoData")
class HCIGeoData(
    var data: String,
    var type: HCIGeoDataType,
    var id: String? = null,
    var maxZoom: Int? = null,
    var minZoom: Int? = null,
)
