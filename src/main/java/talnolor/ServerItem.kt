/*
 * A serializable storage entry made of key, value and update-time strings, with equality over all
 * three.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.customer.storage.dto.StorageResponseEntryDto")
class ServerItem(
    val key: String,
    val value: String,
    val updatedAt: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerItem) return false

        if (key != other.key) return false
        if (value != other.value) return false
        return updatedAt == other.updatedAt
    }

    override fun hashCode(): Int {
        // Combines the three hashes with factor 31, in the same field order equals checks, so
        // equal entries hash alike.
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    override fun toString(): String {
        // The text uses the serial type's short name, not this class's name, so logs show
        // StorageResponseEntryDto.
        return "StorageResponseEntryDto(key=$key, value=$value, updatedAt=$updatedAt)"
    }
}
