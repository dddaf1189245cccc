package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The settings row of a quick selection feature: its [id] names the setting ("TRAFFIC",
 * "WALK_CIRCLES"), its [iconKey] the drawable shown with it.
 */
@Serializable
@SerialName("de.talnolor.maps.pojo.AdfMapLayerVisLevel")
data class AdfMapLayerVisLevel(

  @SerialName("id")
  val id: String,

  @SerialName("iconKey")
  val iconKey: String? = null,
)
