/*
 * Holds the display settings for one chip: its variant, link color state, label, selection flag,
 * optional right icon, optional progress value and click action. Equality and hashing are written
 * by hand over all seven properties, so two configs match only when every property matches.
 */
package talnolor

import androidx.compose.ui.graphics.painter.Painter
import kotlin.Unit

class ChipConfig(
    val variant: ChipVariant = StandardChipVariant(),
    val state: LinkColor = LinkColor.DEFAULT,
    val label: CharSequence,
    val isSelected: Boolean = false,
    val rightIcon: Painter? = null,
    val progress: Float? = null,
    val action: Function0<Unit> = {}
) {

    override fun toString(): String {
        return "ChipConfig(variant=$variant, state=$state, label=$label, isSelected=$isSelected, rightIcon=$rightIcon, progress=$progress, action=$action)"
    }

    // Checks identity first, then compares each property in declaration order and stops at the
    // first difference; the action is compared with its own equals.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChipConfig) return false

        val that = if (other is ChipConfig) other else null ?: return false
        
        if (!variant.equals(that.variant)) return false
        if (!state.equals(that.state)) return false
        if (label != that.label) return false
        if (isSelected != that.isSelected) return false
        if (rightIcon != that.rightIcon) return false
        if (progress != that.progress) return false
        if (!action.equals(that.action)) return false

        return true
    }

    // Folds each property into the hash with a factor of 31, and a null icon or progress adds 0,
    // so configs that are equal by equals also get the same hash.
    override fun hashCode(): Int {
        var result = variant.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + (rightIcon?.hashCode() ?: 0)
        result = 31 * result + (progress?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        return result
    }
}
