/*
 * Handles the ticket popup menu. Only the delete entry is handled: it asks for confirmation, then
 * hands the adapter and holder to the toggle listener.
 */
package talnolor

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import de.talnolor.android.R

class TicketMenuItemClickListener(val ticketItem: EntitlementAdapter.EntryViewHolder) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning false leaves other menu items unconsumed, so they can be handled elsewhere.
        if (item.itemId != R.id.ticketweb_menu_del_ticket_button) {
            return false
        }
        val overview = ticketItem.adapter
        val message = R.string.haf_ticket_remove_confirm
        val activity = overview.activity
        val confirmationDialog = ConfirmationDialog(message, activity)
        // Nothing is removed here. Any action happens only through the listener the dialog is
        // shown with.
        confirmationDialog.show(EntitlementToggleListener(overview, ticketItem))
        return true
    }
}
