package talnolor

import android.app.Activity
import de.rendavia.mticket.LaunchArguments
import de.rendavia.mticket.TickeosLibrary
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.ticketing.tickeos.MobileShopConnector

/**
 * Opens the shop on the screen that the caller's ticket screen type names (the
 * TicketEosConnector.TICKETS_* values): the bought tickets, the dashboard, or the product list
 * (buy, suggestions, favourites, all).
 */
class ShowTicketsTask(
    private val connector: MobileShopConnector,
    private val menuTag: String?,
    private val ticketScreenType: Int,
    private val activity: Activity
) : Runnable {

    override fun run() {
        MobileShopConnector.setMenuTag(menuTag)
        InitGuard.checkInitialized()
        val action = when (ticketScreenType) {
            TicketEosConnector.TICKETS_PURCHASED -> TickeosLibrary.LibraryAction.SHOW_TICKET_LIST_SCREEN
            TicketEosConnector.TICKETS_DASHBOARD -> TickeosLibrary.LibraryAction.SHOW_DASHBOARD
            else -> TickeosLibrary.LibraryAction.SHOW_PRODCUT_LIST_SCREEN
        }
        val launchArguments = LaunchArguments()
        launchArguments.setTabEnterAction(action)
        launchArguments.setLibraryAction(action)
        activity.startActivityForResult(launchArguments.createIntent(activity), connector.getRequestCode())
        activity.overridePendingTransition(0, 0)
    }
}
