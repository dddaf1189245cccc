/*
 * Serializable event group whose icoX, id and name are optional and default to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIEventGroup")
class EventGroup(
    val icoX: Int? = null,
    val id: String? = null,
    val name: String? = null
)
