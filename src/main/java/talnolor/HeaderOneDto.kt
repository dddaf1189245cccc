/*
 * Serializable header with a required global style, optional per-state styles, and defaults of
 * height 50, not fixed.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobility.ticket.common.HeaderOneDto")
data class HeaderOneDto(
    val global: HeaderStyle,
    val valid: HeaderStyle?,
    val warn: HeaderStyle?,
    val future: HeaderStyle?,
    val invalid: HeaderStyle?,
    val height: Int = 50,
    val fixed: Boolean = false,
) : HeaderBase()
