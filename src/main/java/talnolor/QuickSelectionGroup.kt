package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A group of the mobility map's quick selection: the [features] the user can switch on and off,
 * shown under the heading named by [resourceName] unless the group [isHidden]. The group that
 * [isProductGroup] holds the features whose products give the live map products their defaults.
 * A group that [isServerProductLayer] takes its features from the server's map location products.
 * Every field has a default, so missing keys decode to an empty, visible, collapsed group.
 */
@Serializable
@SerialName("de.talnolor.maps.pojo.QuickSelectionGroup")
data class QuickSelectionGroup(

  @SerialName("features")
  val features: List<MapSelection> = emptyList(),

  @SerialName("expanded")
  val expanded: Boolean = false,

  @SerialName("isProductGroup")
  val isProductGroup: Boolean = false,

  @SerialName("isHidden")
  val isHidden: Boolean = false,

  @SerialName("resourceName")
  val resourceName: String? = null,

  @SerialName("isServerProductLayer")
  val isServerProductLayer: Boolean = false,
)
