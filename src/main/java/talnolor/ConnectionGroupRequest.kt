/*
 * A kotlinx-serializable request holding an id and an autosend flag under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIConnectionGroupRequest")
class ConnectionGroupRequest(val autosend: Boolean, val id: String)
