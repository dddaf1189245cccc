package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response holding the layout blocks of a TConnect list.
 */
@Serializable
@SerialName("de.rendavia.mobileservice.tconnect.dto.TConnectListResponseDto")
internal data class TConnectListResponseDto(
    @SerialName("layout_blocks")
    val layoutBlocks: List<LayoutBlockDto>
)
