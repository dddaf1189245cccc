/*
 * Ticket action with two serializable variants, external and internal. Both carry an action
 * string, a cart product and an optional top-seller hash. Only the external variant adds params
 * and layout blocks.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The sealed base is encoded and decoded through TicketActionSerializer rather than a generated
 * serializer.
 */
@Serializable(with = TicketActionSerializer::class)
sealed class TicketActionDto {
  /**
   * Property names differ from wire keys: cartProduct comes from request_blocks and
   * externalProductIdentifierDto from params.
   */
  @Serializable
  @SerialName("de.rendavia.mobileservice.ticket.dto.TicketActionDto.TicketActionExternalDto")
  data class TicketActionExternalDto(
    val action: String,
    @SerialName("request_blocks") val cartProduct: CartProduct2,
    @SerialName("params") val externalProductIdentifierDto: ExternalProductIdentifierDto,
    @SerialName("layout_blocks") val layoutBlocks: List<LayoutBlockDto>,
    @SerialName("personal_topseller_hash") val topSellerHash: String? = null
  ) : TicketActionDto()

  /**
   * Uses the same keys as the external variant minus params and layout_blocks; a missing
   * personal_topseller_hash decodes as null.
   */
  @Serializable
  @SerialName("de.rendavia.mobileservice.ticket.dto.TicketActionDto.TicketActionInternalDto")
  data class TicketActionInternalDto(
    val action: String,
    @SerialName("request_blocks") val cartProduct: CartProduct2,
    @SerialName("personal_topseller_hash") val topSellerHash: String? = null
  ) : TicketActionDto()
}
