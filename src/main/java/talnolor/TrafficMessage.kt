package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A traffic message of the common block (its trffMsgL), which messages of type TRAF point at.
 *
 * @property head the message's headline.
 * @property text the message's text.
 * @property iconRef index of the message's icon in the common block's icon list.
 * @property locationIndex index of the message's location in the common block's location list.
 * @property route the polyline of the stretch the message is about.
 */
@Serializable
class TrafficMessage(
    val head: String? = null,
    val text: String? = null,
    @SerialName("icoX") val iconRef: Int? = null,
    @SerialName("locX") val locationIndex: Int? = null,
    @SerialName("polyG") val route: PolylineGroup? = null
)
