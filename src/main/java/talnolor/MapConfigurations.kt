/*
 * Serializable list of map configs; a missing field decodes as an empty list.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.maps.pojo.MapConfigurations")
data class MapConfigurations(
    val map: List<MapConfig> = listOf()
)
