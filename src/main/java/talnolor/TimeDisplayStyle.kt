package talnolor

import de.talnolor.model.Color2
import kotlinx.serialization.Serializable

/**
 * A time display style of the common block (its timeStyleL), which time formats point at by index.
 * All fields default, so an empty JSON object decodes.
 */
@Serializable
class TimeDisplayStyle(
    val bg: Color2? = null,
    val bgDM: Color2? = null,
    val brd: Color2? = null,
    val brdDM: Color2? = null,
    val fg: Color2? = null,
    val fgDM: Color2? = null,
    val icoX: Int? = null,
    val strikeout: Boolean = false,
    val zIdx: Int? = null,
)
