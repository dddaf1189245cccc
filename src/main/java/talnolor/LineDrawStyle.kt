package talnolor

import de.talnolor.model.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A line draw style of the common block (its lDrawStyleL), which polylines point at by index. All
 * fields default, so an empty JSON object decodes.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILineDrawStyle")
class LineDrawStyle(
    val bg: Color? = null,
    val bgDM: Color? = null,
    val brd: Color? = null,
    val brdDM: Color? = null,
    val eIcoX: Int? = null,
    val fg: Color? = null,
    val fgDM: Color? = null,
    val sIcoX: Int? = null,
    val zIdx: Int? = null,
)
