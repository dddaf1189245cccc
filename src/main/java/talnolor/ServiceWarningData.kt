/*
 * Serializable service warning under a fixed serial name. The text field defaults to null when it
 * is absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceWarningData")
class ServiceWarningData(
    private var warn: WarningInfo,
    private var text: String? = null
)
