package talnolor

import androidx.compose.ui.graphics.painter.Painter

/**
 * A button below the text of a message box: its size and state, an optional icon before its
 * label, and what a click does.
 */
class MessageBoxButtonConfig(
    val size: LinkSize = LinkSize.MEDIUM,
    val state: LinkColor = LinkColor.DEFAULT,
    val icon: Painter? = null,
    val labelText: String? = null,
    val onClick: () -> kotlin.Unit
) : MessageBoxContentConfig {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageBoxButtonConfig) return false

        if (this.size != other.size) return false
        if (state != other.state) return false
        if (icon != other.icon) return false
        if (labelText != other.labelText) return false
        // Lambdas compare by identity, so two configs with equal fields but separate click lambdas
        // are unequal.
        if (onClick != other.onClick) return false

        return true
    }

    override fun hashCode(): Int {
        // the larger multipliers account for the always-null description, subline and progress values
        var result = size.hashCode()
        result = result * 31 + state.hashCode()
        result = result * 31 + (icon?.hashCode() ?: 0)
        // 961 is 31 squared and 29791 is 31 cubed, equal to mixing in zero hashes for the null
        // fields in between.
        result = result * 961 + (labelText?.hashCode() ?: 0)
        result = result * 29791 + onClick.hashCode()
        return result
    }

    override fun toString(): String {
        // Keeps equality and hashing aligned with toString, which also lists the always-null
        // fields.
        return "MessageboxContentButtonConfig(size=" + size +
                ", state=" + state +
                ", icon=" + icon +
                ", iconContentDescription=" + null +
                ", labelText=" + labelText +
                ", sublineText=" + null +
                ", progress=" + null +
                ", onClick=" + onClick +
                ")"
    }
}
