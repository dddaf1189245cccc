/*
 * Serializable identifier pairing an id with a type, equal to another instance only when both
 * strings match.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.product.dto.CategoryIdentifierDto")
class CategoryIdentifier (
    val id: String,
    val type: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryIdentifier) return false

        if (id != other.id) return false
        if (type != other.type) return false

        return true
    }

    /**
     * The id hash is multiplied by 31 and the type hash is added, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed name is CategoryIdentifierDto, taken from the serial name, not the Kotlin
        // class name.
        return "CategoryIdentifierDto(id=$id, type=$type)"
    }

}
