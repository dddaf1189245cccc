/*
 * Bundles two Int text values, a click listener and a snackbar callback, with equality and hashing
 * over all four; toString also reports a snackbarLength that is always 0.
 */
package talnolor

import android.view.View
import com.google.android.material.snackbar.Snackbar

internal class HistorySnackbarWrapper(
    val actionText: Int,
    val undoText: Int,
    val action: View.OnClickListener, val callback: Snackbar.Callback
) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is HistorySnackbarWrapper) {
            actionText == other.actionText && undoText == other.undoText && action == other.action && callback == other.callback
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // 31.hashCode() is 31, so this is the usual 31-multiplier chain with a fixed 0 slot
        // between undoText and action.
        return (((((actionText.hashCode() * 31.hashCode() + undoText.hashCode()) * 31.hashCode() + 0) * 31 + action.hashCode()) * 31) + callback.hashCode())
    }

    override fun toString(): String {
        return "HistorySnackbarWrapper(actionText=" + this.actionText + ", undoText=" + this.undoText + ", snackbarLength=" + 0 + ", action=" + this.action + ", callback=" + this.callback + ")"
    }
}
