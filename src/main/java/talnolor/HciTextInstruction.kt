/*
 * Serializable text instruction stored under a fixed serial name; its three optional integer
 * fields default to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITextInstruction")
class HciTextInstruction(
    var id: String,
    var mode: HciTextMode,
    var type: HciTextType,
    var locX: Int? = null,
    var prodX: Int? = null,
    var urlX: Int? = null,
)
