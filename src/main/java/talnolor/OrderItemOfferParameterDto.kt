/*
 * Serializable offer parameter record whose fields all default to null, so any of them may be
 * absent from decoded input.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.OrderItemOfferParameterDto")
data class OrderItemOfferParameterDto(
  val key: String? = null,
  val name: String? = null,
  val description: String? = null,
  val type: String? = null,
  val defaultValue: String? = null
)
