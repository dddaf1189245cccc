package talnolor

import kotlinx.serialization.Serializable

/**
 * DTO representation of a payment method during subscription purchase
 *
 * @param [id] ID of the payment method
 * @param [name] name of the payment method
 * @param [detailText] details of the payment method
 * @param [logoResourceIdentifier] resource name of asset to be used as logo, may be null
 * @param [logoUrl] url of remote image to be used as logo
 */
@Serializable
data class SubscriptionPaymentMethodDto(
    val id: String,
    val name: String,
    val detailText: String,
    val logoResourceIdentifier: String?,
    val logoUrl: String,
)
