/*
 * Menu action for tickets that opens the single valid ticket directly and otherwise opens a
 * tickets screen. The ticket connector is looked up once and shared by all instances, and execute
 * runs its work in a coroutine in the activity's lifecycle scope.
 */
package de.talnolor.app.menu.actions

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.ticketing.TicketEosConnector
import talnolor.Components
import talnolor.MenuAction
import kotlinx.coroutines.launch

class ShowTicketsMenuAction(private val activity: FragmentActivity) :
    MenuAction(R.string.haf_action_tickets) {

    companion object {
        /**
         * Resolved when the companion object is first initialized; if it is null, execute launches
         * a coroutine that does nothing.
         */
        val ticketConnector =
            Components.get(TicketEosConnector::class.java)
    }

    init {
        setTitleResId(R.string.haf_action_tickets)
        setIconResId(R.drawable.haf_action_ticket_valid)
    }

    override fun execute() {
        activity.lifecycleScope.launch {
            ticketConnector?.let { ticketConnector ->
                val validTickets =
                    ticketConnector.getValidTicketsList(activity)

                // If there is only one valid ticket, we show that one
                if (validTickets.size == 1) {
                    ticketConnector.showPurchasedTicket(
                        activity,
                        validTickets[0]
                    )
                } else {
                    // Reached with zero valid tickets or with two or more. If showTicketsScreen
                    // throws, the stack trace is printed and the ticket list screen is shown
                    // instead.
                    try {
                        ticketConnector.showTicketsScreen(
                            activity,
                            5
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ticketConnector.showTicketListScreen(
                            activity,
                            false
                        )
                    }
                }
            }
        }
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun getItemId(): Int {
        return R.id.tickets_menu_item
    }

    override fun getTooltipKey(): String {
        return activity.getString(
            R.string.haf_tooltip_ticketbutton_key
        )
    }
}
