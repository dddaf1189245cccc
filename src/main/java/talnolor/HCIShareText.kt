/*
 * Serializable share payload with a required mode and optional subject, text and URL reference.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIShareText")
class HCIShareText(
    var mode: ShareMode,
    var subject: String? = null,
    var text: String? = null,
    var urlRef: Int? = null
)
