package talnolor

import de.talnolor.model.Color
import kotlinx.serialization.Serializable

/**
 * A time display style of the common block (its timeStyleL), which time formats point at by index.
 * All fields default, so an empty JSON object decodes.
 */
@Serializable
class TimeDisplayStyle(
    val bg: Color? = null,
    val bgDM: Color? = null,
    val brd: Color? = null,
    val brdDM: Color? = null,
    val fg: Color? = null,
    val fgDM: Color? = null,
    val icoX: Int? = null,
    val strikeout: Boolean = false,
    val zIdx: Int? = null,
)
