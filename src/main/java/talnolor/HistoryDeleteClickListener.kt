/*
 * Handles the history item's popup menu. The delete entry opens a confirmation dialog and passes
 * it a HistoryItemUpdater for this item view.
 */
package talnolor

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import de.talnolor.android.R
import de.talnolor.ui.history.view.HistoryItemView

class HistoryDeleteClickListener(val itemView: HistoryItemView<*>) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning false leaves every other menu item unconsumed, so other handlers can still act
        // on it.
        if (item.itemId != R.id.button_delete_history_item) {
            return false
        }

        val onConfirm = HistoryItemUpdater(itemView)
        ConfirmationDialog(R.string.haf_delete_history_item_confirm, itemView.context).show(onConfirm)
        // true marks the delete click as consumed as soon as the dialog is shown, before the user
        // confirms anything.
        return true
    }
}
