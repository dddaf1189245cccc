/*
 * Serializable order response; fields with a null default may be missing from the input, while
 * every other field must be present or decoding fails.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.OrderResponseDto")
data class OrderResponseDto(
    val id: Long? = null,
    val createdAt: String? = null,
    val orderNumber: String,
    val orderProcessId: String,
    val primaryMerchant: String? = null,
    val states: List<String>,
    val customer: OrderServiceCustomer,
    val items: List<ProviderOffer>,
    val totalPriceWithTax: Int,
    val deviceId: String? = null,
)
