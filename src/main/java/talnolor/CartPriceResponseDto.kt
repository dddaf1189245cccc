/*
 * Serializable cart price response holding a transaction key, the error lists, the account form
 * layout, the payment methods and the cart, with snake_case JSON keys set by @SerialName.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only paymentErrors has a default, so only it may be absent when decoding.
 */
@Serializable
@SerialName("de.rendavia.mobileservice.cartPrice.dto.CartPriceResponseDto")
data class CartPriceResponseDto(
    @SerialName("transaction_key")
    val transactionKey: String,
    val errors: List<ErrorDto>,
    @SerialName("account_errors")
    val accountErrors: List<ErrorDto>,
    @SerialName("account_fields")
    val accountFields: List<LayoutBlockDto>,
    @SerialName("payment_methods")
    val payments: List<PaymentDto>,
    @SerialName("payment_errors")
    val paymentErrors: List<ErrorDto> = listOf(),
    val cart: CartDto
)
