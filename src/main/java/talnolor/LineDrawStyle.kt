package talnolor

import de.talnolor.model.Color2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A line draw style of the common block (its lDrawStyleL), which polylines point at by index. All
 * fields default, so an empty JSON object decodes.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILineDrawStyle")
class LineDrawStyle(
    val bg: Color2? = null,
    val bgDM: Color2? = null,
    val brd: Color2? = null,
    val brdDM: Color2? = null,
    val eIcoX: Int? = null,
    val fg: Color2? = null,
    val fgDM: Color2? = null,
    val sIcoX: Int? = null,
    val zIdx: Int? = null,
)
