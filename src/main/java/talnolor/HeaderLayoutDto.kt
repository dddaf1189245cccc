/*
 * Serializable header layout holding optional background and rows, with an overlay flag defaulting
 * to false.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobility.ticket.common.HeaderLayoutDto")
data class HeaderLayoutDto(
    val background: HeaderContentDto?,
    val overlay: Boolean = false,
    val rows: List<HeaderRow2>?,
)
