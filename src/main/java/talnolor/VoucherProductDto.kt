/*
 * Serializable voucher product carrying one optional identifier, which is read and written through
 * a custom serializer. Equality, hashing and the string form depend only on that identifier.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.cartPrice.dto.VoucherProductDto")
class VoucherProductDto(
    @SerialName("identifier")
    @Serializable(ProductIdentifierDtoSerializer::class)
    val identifierDto: PresetIdentifier?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoucherProductDto) return false

        if (identifierDto != other.identifierDto) return false

        return true
    }

    /**
     * A null identifier hashes to 0, which keeps hashing consistent with equals.
     */
    override fun hashCode(): Int {
        return identifierDto?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "VoucherProductDto(identifierDto=$identifierDto)"
    }
}
