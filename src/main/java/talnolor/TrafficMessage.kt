package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A traffic message of the common block (its trffMsgL), which messages of type TRAF point at.
 *
 * @property head the message's headline.
 * @property text the message's text.
 * @property iconRef index of the message's icon in the common block's icon list.
 */
@Serializable
class TrafficMessage(
    val head: String? = null,
    val text: String? = null,
    @SerialName("icoX") val iconRef: Int? = null
)
