/*
 * Serializable time-display style under a fixed serial name: a required mode, optional colors each
 * paired with a DM variant, an optional icoX and strike-out flag.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITimeDisplayStyle")
class HCITimeDisplayStyle(
    val mode: TimeDisplayMode,
    val bg: Color? = null,
    val bgDM: Color? = null,
    val brd: Color? = null,
    val brdDM: Color? = null,
    val fg: Color? = null,
    val fgDM: Color? = null,
    val icoX: Int? = null,
    val strikeOut: Boolean = false,
)
