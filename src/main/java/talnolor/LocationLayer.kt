/*
 * Describes one map layer of locations, with optional keys, an icon, a product mask, POI
 * categories and zoom bounds. It is serialized by SourceSerializer.
 */
package talnolor

import de.talnolor.model.BitFlags
import kotlinx.serialization.Serializable

@Serializable(with = SourceSerializer::class)
data class LocationLayer(
    val haitiKey: String?,
    val nameKey: String?,
    val name: String?,
    val iconKey: String?,
    val productMask: BitFlags?,
    val poiCategory: List<String>,
    val geoFeature: GeoFeature?,
    val id: String,
    val filterAttribute: String?,
    override val minZoomlevel: Int?,
    override val maxZoomlevel: Int?,
): MapModeData
