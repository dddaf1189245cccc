package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Walk circle settings of a map configuration: whether the circles are on initially, the icon
 * shown with them and the circles themselves, each drawn only inside its own zoom range.
 */
@Serializable
@SerialName("de.talnolor.maps.pojo.WalkCircleConf")
data class WalkCircleConf(
    val enabled: Boolean = false,
    val iconResName: String? = null,
    val circles: List<WalkCircle> = emptyList()
)
