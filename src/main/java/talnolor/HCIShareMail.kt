package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The mail a location or trip is shared by.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIShareMail")
class HCIShareMail(
    private var comment: String? = null,
    private var recvAddr: String? = null,
    private var sendAddr: String? = null,
    private var sendName: String? = null,
)
