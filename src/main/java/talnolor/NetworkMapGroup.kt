/*
 * Serialized under a fixed name, it holds integer map references plus an optional description and
 * name, each defaulting to empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCINetworkMapGroup")
class NetworkMapGroup(
    val networkMapRefL: List<Int> = emptyList(),
    val desc: String? = null,
    val name: String? = null
)
