/*
 * A serializable value of a subscription status's identifier, terminable flag and display text,
 * with equality, hashing and string form written out over those three fields.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.subsciptions.dto.SubscriptionStatusDto")
data class SubscriptionStatusDto(
    val identifier: String,
    val isTerminable: Boolean,
    val displayText: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionStatusDto) return false

        if (identifier != other.identifier) return false
        if (isTerminable != other.isTerminable) return false
        if (displayText != other.displayText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = identifier.hashCode()
        // Each step multiplies by 31 before adding the next field's hash, so field order matters;
        // a true flag adds 1231 and a false one adds 1237.
        result = 31 * result + isTerminable.hashCode()
        result = 31 * result + displayText.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubscriptionStatusDto(identifier=$identifier, isTerminable=$isTerminable, displayText=$displayText)"
    }
}
