/*
 * Serializable response listing the layout blocks of the customer login form, read from the JSON
 * key layout_blocks.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.customer.login.dto.CustomerLoginFieldsResponseDto")
public data class CustomerLoginFieldsResponseDto(
    @SerialName("layout_blocks")
    public val layoutBlocks: List<LayoutBlockDto>,
)
