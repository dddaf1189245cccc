package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Equality and hash depend only on identifierDto.
 */
@Serializable
@SerialName("de.rendavia.mobileservice.cartPrice.dto.VoucherProductDto")
class VoucherProduct2(
    @SerialName("identifier")
    @Serializable(ProductIdentifierDtoSerializer::class)
    val identifierDto: PresetIdentifier?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoucherProduct2) return false

        if (identifierDto != other.identifierDto) return false

        return true
    }

    override fun hashCode(): Int {
        // A null identifier hashes to 0, matching equals treating two null identifiers as equal.
        return identifierDto?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "VoucherProductDto(identifierDto=$identifierDto)"
    }
}
