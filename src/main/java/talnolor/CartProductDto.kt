/*
 * A serializable cart product record under a fixed serial name. Every property has a default: JSON
 * objects and lists default to empty, and the rest default to null. Subproducts nest further
 * CartProductDto values keyed by string.
 */
package talnolor

import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("de.rendavia.mobileservice.cartPrice.dto.CartProductDto")
data class CartProductDto(
    val guid: String? = null,
    val identifier: PresetIdentifier? = null,
    val fields: JsonObject = JsonObject(emptyMap()),
    val personalization: JsonObject = JsonObject(emptyMap()),
    val subproducts: Map<String, CartProductDto>? = null,
    val errors: List<ErrorDto> = emptyList(),
    val corrections: List<CorrectionDto> = emptyList(),
    @SerialName("similar_purchase") val similarPurchase: Boolean? = null,
    @SerialName("similar_purchase_confirmed") val similarPurchaseConfirmed: Boolean? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val price: BigDecimal? = null,
    @SerialName("credit_amount") val creditAmount: String? = null,
    val purchaseableAnonymous: Boolean? = null,
    val currency: String? = null,
    @SerialName("device_identifier") val deviceIdentifier: String? = null
)
