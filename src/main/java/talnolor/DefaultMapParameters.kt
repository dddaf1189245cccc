package talnolor

import de.talnolor.maps.pojo.MapMode
import kotlinx.serialization.Serializable

/**
 * The map parameters that the app's default map parameter resource defines (named by
 * `MAP_DEFAULT_CONFIG_FILE`): map modes, overlay data sources, location groups and layers, live
 * map products and bounding boxes, each under its id. Every list may be missing.
 */
@Serializable
data class DefaultMapParameters(
    val mapModes: List<MapMode> = emptyList(),
    val dataSources: List<NetworkHaitiLayer> = emptyList(),
    val sources: List<LocationGroup> = emptyList(),
    val filters: List<LocationLayer> = emptyList(),
    val mapProducts: List<LiveMapProduct> = emptyList(),
    val boundingBoxes: List<BoundingBoxConfig> = emptyList(),
) {
    /**
     * The default map parameters read so far, by id; a later entry with the same id replaces an
     * earlier one.
     */
    companion object {
        val mapModes: MutableMap<String, MapMode> = HashMap()
        val dataSources: MutableMap<String, NetworkHaitiLayer> = HashMap()
        val sources: MutableMap<String, LocationGroup> = HashMap()
        val filters: MutableMap<String, LocationLayer> = HashMap()
        val mapProducts: MutableMap<String, LiveMapProduct> = HashMap()
        val boundingBoxes: MutableMap<String, BoundingBoxConfig> = HashMap()
    }
}
