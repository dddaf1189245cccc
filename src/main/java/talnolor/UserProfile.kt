/*
 * Serializable profile whose user properties default to null and groups to empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.UserProfile")
data class UserProfile @JvmOverloads constructor(
    val userProperties: UserProperties? = null,
    val groups: List<LinksGroup> = emptyList(),
)
