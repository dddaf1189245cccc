/*
 * Serializable cart price payload: the currency and the total (total_price on the wire, via
 * BigDecimalSerializer) may be null, while the error, product and voucher lists are required.
 */
package talnolor

import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.cartPrice.dto.CartDto")
data class CartDto(
    val currency: String?,
    @Serializable(with = BigDecimalSerializer::class)
    @SerialName("total_price")
    val totalPrice: BigDecimal?,
    val errors: List<ErrorDto>,
    val products: List<CartProductDto>,
    val vouchers: List<VoucherProductDto>,
    val summary: CartSummaryDto?,
)
