package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One content entry of an HCI message ("cntL"). Nothing in the app reads its fields, so none are
 * kept; the decoder skips them.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIMessageContent")
class HciMessageContent
