/*
 * A more-screen entry that opens the EOS ticket settings through TicketEosConnector. Nothing
 * happens when the EOS feature is not available.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import de.talnolor.android.R
import de.talnolor.ticketing.TicketEosConnector
import talnolor.Components

object EosTicketSettings : DefaultMoreScreenAction(
        title = R.string.nxt_menu_more_tab_button_ticket_settings,
        icon = R.drawable.nxt_account
) {

    override fun execute(activity: Activity) {
        if (Components.isAvailable(Components.Feature.EOS)) {
            val ticketEosConnector = Components.get(TicketEosConnector::class.java)
            // The safe call means a null connector shows nothing, with no error.
            ticketEosConnector?.showSettingsScreen(activity, true, "ticket_shop")
        }
    }
}
