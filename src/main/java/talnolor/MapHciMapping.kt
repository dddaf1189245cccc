/*
 * Serializable string-keyed tables: lists of config names, plus one string for each map mode and
 * overlay.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.maps.data.MapHciMapping")
data class MapHciMapping(
    val configNames: Map<String, List<String>>,
    val mapModes: Map<String, String>,
    val overlays: Map<String, String>,
)
