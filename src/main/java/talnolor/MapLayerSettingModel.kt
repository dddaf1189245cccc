package talnolor

/**
 * Represents the map layer data
 *
 * @property id The id of the map layer
 * @property title The title of the map layer
 * @property icon The icon
 * @property selected If map layer is selected
 */
data class MapLayerSettingModel(
    val id: String,
    val title: Int,
    val icon: Int,
    val selected: Boolean
)
