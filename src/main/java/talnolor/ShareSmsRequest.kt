/*
 * Serializable request carrying recvNum and an optional msg, encoded under the given SerialName.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIShareSMS")
class ShareSmsRequest(
    private var recvNum: String,
    private var msg: String? = null
)
