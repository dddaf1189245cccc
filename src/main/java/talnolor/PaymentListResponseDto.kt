/*
 * Serializable response under a fixed serial name, holding the list of PaymentDto methods.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.payment.dto.PaymentListResponseDto")
public data class PaymentListResponseDto(val methods: List<PaymentDto>)
