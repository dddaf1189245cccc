package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The server's verdict on the requesting client version ("cInfo" of an HCI result): its state, and
 * the notice text and link to show for it.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCICInfo")
class HciCInfo(
    val versionState: ClientInfo.VersionState? = null,
    val message: String? = null,
    val url: String? = null,
)
