/*
 * Holds one map mode's settings, serialized through MapModeSerializer, and derives a MapType from
 * its two system flags. isValid checks the style filter first, then accepts the mode if it has a
 * system flag, a non-blank entry in urls or retinaUrls, or a non-blank styleUrl.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import de.talnolor.maps.MapType
import talnolor.BoundingBoxConfig
import talnolor.MapModeData
import talnolor.MapModeSerializer
import talnolor.OfflineSupport

@Serializable(with = MapModeSerializer::class)
data class MapMode(
    var id: String,
    var nameKey: String? = null,
    var name: String? = null,
    var previewImageName: String? = null,
    var styleUrl: String? = null,
    var urls: List<String> = emptyList(),
    var retinaUrls: List<String> = emptyList(),
    var hosts: String? = null,
    var systemModeMap: Boolean,
    var systemModeSatellite: Boolean,
    var noticeKey: String? = null,
    var notice: String? = null,
    var offlineSupport: OfflineSupport? = null,
    var boundingBox: BoundingBoxConfig? = null,
    var boundingBoxMax: BoundingBoxConfig? = null,
    var alpha: Int? = null,
    /* map styles this mode is offered in; null means all styles */
    val availableInStyle: List<String>? = null,
    override var minZoomlevel: Int? = null,
    override var maxZoomlevel: Int? = null,
) : MapModeData {

    /**
     * systemModeMap wins when both flags are set; neither set gives EMPTY.
     */
    val mapType: MapType
        get() = if (systemModeMap) {
            MapType.NORMAL
        } else if (systemModeSatellite) {
            MapType.SATELLITE
        } else {
            MapType.EMPTY
        }

    fun isValid(mapStyle: String): Boolean {
        return when {
            // Comparing with false lets a null list pass, so only a list lacking mapStyle rejects,
            // e.g. ["dark"] for "light".
            availableInStyle?.contains(mapStyle) == false -> false
            systemModeMap || systemModeSatellite -> true
            urls.any { it.isNotBlank() } -> true
            retinaUrls.any { it.isNotBlank() } -> true
            // Reached only with no flag set and no non-blank URL in either list.
            styleUrl.isNullOrBlank() -> false
            else -> true
        }
    }
}
