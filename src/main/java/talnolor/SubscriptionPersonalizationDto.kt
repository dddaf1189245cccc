/*
 * Serializable holder for a first and last name, encoded under a fixed fully qualified serial
 * name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.subsciptions.dto.SubscriptionPersonalizationDto")
internal data class SubscriptionPersonalizationDto(
    val firstName: String,
    val lastName: String
) {
    override fun toString(): String {
        return "SubscriptionPersonalizationDto(firstName=$firstName, lastName=$lastName)"
    }
}
