/*
 * Updates the dashboard panel from a ticket state. The empty card shows only when neither a xixo
 * ticket nor a trip or ticket exists, and each other view shows only for its own value. The ticket
 * view is then bound according to the kind of tripOrTicket.
 */
package talnolor

import android.view.View
import de.tickeos.mobile.android.R

class TrackingTicketObserver(@JvmField val panel: DashboardFragment) : ValueObserver {
    override fun onChanged(value: Any?) {
        val state = value as ShopDashboardViewModel.DashboardTicketState
        panel.emptyCard.visibility = if (state.xixoTicket == null && state.tripOrTicket == null) View.VISIBLE else View.GONE
        panel.ticketView.visibility = if (state.xixoTicket != null) View.VISIBLE else View.GONE
        // The ticket view is hidden whenever no xixo ticket exists, matching the line above,
        // so it is shown only for a xixo ticket.
        if (state.xixoTicket == null) {
            panel.ticketView.visibility = View.GONE
        }
        panel.ticket.visibility = if (state.tripOrTicket != null) View.VISIBLE else View.GONE
        // A newest trip binds with a TripFragmentNavigator, while a newest ticket binds with the
        // security state and the panel passed twice; both use the same label string. Null binds
        // nothing, and its view is already hidden.
        when (val ticktorTrip = state.tripOrTicket) {
            is ShopDashboardViewModel.TicketOrTrip.NewestTrip -> TicketBinder.bind(
                panel.context,
                panel.ticket,
                ticktorTrip.trip,
                panel.getString(R.string.eos_ms_tickeos_tracking_dashboard_listitem_ticket),
                TripFragmentNavigator(panel)
            )
            is ShopDashboardViewModel.TicketOrTrip.NewestTicket -> TicketViewBinder.bindTicket(
                panel.context,
                panel.ticket,
                ticktorTrip.ticket,
                panel.getString(R.string.eos_ms_tickeos_tracking_dashboard_listitem_ticket),
                panel.viewModel.securityState,
                panel,
                panel
            )
            else -> Unit
        }
    }
}
