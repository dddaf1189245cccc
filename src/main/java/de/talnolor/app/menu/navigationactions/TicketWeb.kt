/*
 * Defines the web ticket stack action, sharing the tickets title and both ticket icons, whose
 * stack starts with a new TicketTabsFragment.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.TicketTabsFragment

object TicketWeb : StackNavigationAction(
    "webview_ticket_shop",
    R.string.nxt_navigation_bar_button_tickets,
    R.drawable.nxt_navbar_ticket_active,
    R.drawable.nxt_navbar_ticket_inactive
), MoreScreenAction {

    override fun createScreen(activity: FragmentActivity) = TicketTabsFragment()
}
