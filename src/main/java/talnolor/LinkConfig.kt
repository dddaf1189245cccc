/*
 * Holds a link's text, optional painter, click handler, size and color state, with value equality
 * over all five fields.
 */
package talnolor

import kotlin.Unit

import androidx.compose.ui.graphics.painter.Painter

class LinkConfig(
    val text: String,
    val painter: Painter?,
    val onClick: () -> Unit,
    val size: LinkSize = LinkSize.MEDIUM,
    val state: LinkColor = LinkColor.DEFAULT
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkConfig) return false

        if (text != other.text) return false
        if (painter != other.painter) return false
        // Handlers take part too: configs differing only in onClick are unequal unless the two
        // handler objects compare equal.
        if (onClick != other.onClick) return false
        if (size != other.size) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // A null painter contributes 0, so two configs with null painters still hash alike, as
        // equals requires.
        result = 31 * result + (painter?.hashCode() ?: 0)
        result = 31 * result + onClick.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "LinkConfig(text=$text, painter=$painter, onClick=$onClick, size=$size, state=$state)"
    }
}
