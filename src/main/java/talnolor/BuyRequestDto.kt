/*
 * Describes the body of a purchase request for kotlinx.serialization. @SerialName maps fields to
 * snake_case keys, and totalPrice needs BigDecimalSerializer because the library has no built-in
 * BigDecimal serializer.
 */
package talnolor

import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.buy.dto.BuyRequestDto")
data class BuyRequestDto(
    @SerialName("transaction_key")
    val transactionKey: String,
    @SerialName("total_price")
    @Serializable(with = BigDecimalSerializer::class) val totalPrice: BigDecimal,
    val products: Map<String, CartProduct2>,
    @SerialName("payment_method")
    val paymentMethods: Map<String, String>,
    @SerialName("customer_consent")
    val customerConsent: Map<String, String>,
    val customer: Map<String, String>,
    val vouchers: List<VoucherDto>
)
