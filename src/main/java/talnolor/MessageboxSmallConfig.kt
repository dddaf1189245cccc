/*
 * Bundles a variant, text, optional icon painter, single-line flag and optional no-argument action
 * into an immutable value with field-by-field equality, a matching hash and a readable string
 * form.
 */
package talnolor

import kotlin.Unit

import androidx.compose.ui.graphics.painter.Painter

class MessageboxSmallConfig(
    val variant: MessageText,
    val text: String,
    val icon: Painter?,
    val singleLine: Boolean = false,
    val action: NoArgFunction<Unit>? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MessageboxSmallConfig) {
            return false
        }

        if (variant != other.variant) {
            return false
        }
        if (text != other.text) {
            return false
        }
        if (icon != other.icon) {
            return false
        }
        if (singleLine != other.singleLine) {
            return false
        }
        if (action != other.action) {
            return false
        }
        return true
    }

    /**
     * Folds the five fields in the same order as equals with the multiplier 31, counting a null
     * icon or action as 0, so configs that are equal always hash equally.
     */
    override fun hashCode(): Int {
        val textHash = (variant.hashCode() * 31 + text.hashCode()) * 31
        val painter = icon
        val flagHash: Int = ((textHash + (painter?.hashCode() ?: 0)) * 31 + singleLine.hashCode()) * 31
        val lambda = action
        return flagHash + (lambda?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "MessageboxSmallConfig(variant=" + variant + ", text=" + text + ", icon=" + icon + ", isSingleLine=" + singleLine + ", action=" + action + ")"
    }
}
