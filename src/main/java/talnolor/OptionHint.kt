package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A hint of an options entry: a tooltip pointing at its control (or, for the product selection,
 * at the product view with the tag), or a help message for the whole screen.
 */
@Serializable
@SerialName("de.talnolor.data.request.options.ui.OptionsTooltip")
data class OptionHint(
    /** The string resource of the hint's text. */
    val resourceName: String? = null,
    val kind: Kind = Kind.TOOLTIP,
    val viewTag: String? = null,
    /** The vertical offset of the tooltip from its target, in pixels. */
    val offset: Int = 0,
) {
    @Serializable
    enum class Kind {
        TOOLTIP, HELPMESSAGE
    }
}
