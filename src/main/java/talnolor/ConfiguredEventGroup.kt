/*
 * Serializable event group with an optional id, name and icon name, each defaulting to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.data.request.events.EventGroup")
data class ConfiguredEventGroup(
    val id: String? = null,
    val name: String? = null,
    val iconName: String? = null,
) {
    /**
     * A no-argument constructor gives an instance with every field null.
     */
    constructor() : this(null, null, null)
}
