/*
 * A serializable request naming a via type and a position, which defaults to 0.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.nxt.connection.via.ViaEditRequest")
data class ViaEditRequest(val type: ViaType, val position: Int = 0)
