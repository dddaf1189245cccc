/*
 * Holds one bottom-menu item: active and inactive icon resources, a label, a tag, and click and
 * long-click actions that receive a Context. equals, hashCode and toString all work on the same
 * five fields and leave out onLongClick, so the long-press action changes neither equality nor the
 * printed form.
 */
package talnolor

import kotlin.Unit

import android.content.Context

class NxtBottomMenuEntry(
    val iconRes: Int,
    val iconResInactive: Int,
    val label: String,
    val onClick: (Context) -> kotlin.Unit,
    val nxtTag: String,
    // Run when the entry is held down; entries built without one do nothing on a long press.
    val onLongClick: (Context) -> kotlin.Unit = {}
) {
    // Entries that differ only in onLongClick compare equal; onClick is compared through its own
    // equals.
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is NxtBottomMenuEntry) {
                val entry = other
                if (this.iconRes == entry.iconRes
                    && iconResInactive == entry.iconResInactive
                    && label == entry.label
                    && onClick == entry.onClick
                    && nxtTag == entry.nxtTag
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    // Multiplies by 31 before adding each next field, in the same order that equals checks them.
    override fun hashCode(): Int {
        var result: Int = iconRes
        result = result * 31
        result = result + iconResInactive
        result = result * 31
        result = result + label.hashCode()
        result = result * 31
        result = result + onClick.hashCode()
        result = result * 31
        return result + nxtTag.hashCode()
    }

    override fun toString(): String {
        return "NxtBottomMenuEntry(iconRes=" + iconRes + ", iconResInactive=" + iconResInactive + ", label=" + label + ", onClick=" + onClick + ", nxtTag=" + this.nxtTag + ")"
    }
}
