/*
 * Opens the tickets screen through whichever ticketing component is available, trying the library
 * connector before the EOS connector. When the activity is TalnolorApp, it then runs a TagRunnable
 * for this tag on the UI thread and waits for it. populate does not use the navigation it is given
 * and simply reruns execute.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.main.TalnolorApp
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.utils.AppUtils
import talnolor.Components
import talnolor.TalnolorAppConfig
import talnolor.NavigationStack
import talnolor.LibraryTicketConnector
import talnolor.TagRunnable
import talnolor.ViewNavigation

object TicketShop : DefaultNavigationAction(
    "ticket_shop",
    R.string.nxt_navigation_bar_button_tickets,
    R.drawable.nxt_navbar_ticket_active,
    R.drawable.nxt_navbar_ticket_inactive,
    "ticketshop"
), NavigationStack, MoreScreenAction {

    /**
     * Each branch opens the tickets screen, and only when its connector is registered.
     */
    override fun execute(activity: Activity) {
        // Only the first available feature runs: if LIB is available, EOS is never tried, even
        // when the library connector lookup returns null.
        when {
            Components.isAvailable(Components.Feature.LIB) -> {
                // 1 is the fallback for TICKETS_SHOW_SCREEN when the config has no value.
                Components.get(LibraryTicketConnector::class.java)?.showTicketsScreen(
                    activity,
                    TalnolorAppConfig.instance.getInt("TICKETS_SHOW_SCREEN", 1),
                    tag
                )
            }

            Components.isAvailable(Components.Feature.EOS) -> {
                val eos = Components.get(TicketEosConnector::class.java)
                eos?.showTicketsScreen(
                    activity,
                    TalnolorAppConfig.instance.getInt("TICKETS_SHOW_SCREEN", 1),
                    tag
                )
            }
        }

        (activity as? TalnolorApp)?.let { hfs ->
            AppUtils.runOnUiThreadAndWait(
                TagRunnable(1, hfs, tag)
            )
        }
    }

    /**
     * The screenNavigation argument is ignored, so the tickets screen opens the same way as from
     * the menu.
     */
    override fun populate(activity: FragmentActivity, screenNavigation: ViewNavigation) {
        execute(activity)
    }
}
