/*
 * Carries one offer's identifiers, price and optional details as a serializable data class, with
 * TO and TR typing the offer and request properties.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName fixes the serialized type name apart from the package; properties with a null
 * default may be missing on input, the others are required.
 */
@Serializable
@SerialName("de.talnolor.spf.service.OrderItemOfferDto")
data class OrderItemOfferDto<TR : OfferRequestBase, TO : SerializableBase>(
    val id: String,
    val context: String,
    val flow: String,
    val name: String? = null,
    val description: String? = null,
    val product: String,
    val provider: String,
    val requirements: List<JsonObject2>? = null,
    val price: Long,
    val estimatedPrice: Boolean? = null,
    val currency: String,
    val parameters: List<OrderItemOfferParameterDto>? = null,
    val offerId: String? = null,
    val offerProperties: TO? = null,
    val requestProperties: TR? = null,
    val merchant: String? = null,
    val shopProperties: JsonObject2? = null
)
