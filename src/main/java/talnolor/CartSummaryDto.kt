/*
 * Serializable response holding layout blocks, read from the layout_blocks key, together with a
 * list of errors.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.cartPrice.dto.CartSummaryDto")
data class CartSummaryDto(
    @SerialName("layout_blocks")
    val layoutBlocks: List<LayoutBlockDto>,
    val errors: List<ErrorDto>
)
