/*
 * Serializable price DTO that pairs a BigDecimal amount, encoded by BigDecimalSerializer, with a
 * currency string; the serial name and toString both use the DTO name.
 */
package talnolor

import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.subsciptions.dto.SubscriptionPriceDto")
public data class SubscriptionPrice(
    @Serializable(with = BigDecimalSerializer::class) public val amount: BigDecimal,
    public val currency: String
) {
    override fun toString(): String = "SubscriptionPriceDto(amount=$amount, currency=$currency)"
}
