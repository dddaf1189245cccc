package talnolor

import de.talnolor.model.Product
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One feature of a [QuickSelectionGroup]: a location layer ([source]) or a [product] that the
 * user switches on and off ([enabled]), or a row of [settings] (traffic, walk circles).
 * Every field has a default, so missing keys decode to a disabled feature without content.
 */
@Serializable
@SerialName("de.talnolor.maps.pojo.MapSelection")
data class MapSelection(

  @SerialName("source")
  val source: LocationLayer? = null,

  @SerialName("product")
  val product: Product? = null,

  @SerialName("settings")
  val settings: AdfMapLayerVisLevel? = null,

  @SerialName("enabled")
  val enabled: Boolean = false,
)
