package talnolor

import android.app.Activity

/**
 * Contract between the app and the ticket library (Components.Feature.LIB). The ticket shop menu
 * entry checks that one is registered; ticket links open their product with it.
 */
abstract class LibraryTicketConnector {
    /** Opens the library's product screen for the product at [productPath]; null opens no product. */
    abstract fun openProduct(activity: Activity, productPath: String?)

    /** Opens the library's tickets screen; [screen] is the config's TICKETS_SHOW_SCREEN. */
    abstract fun showTicketsScreen(activity: Activity, screen: Int, tag: String?)
}
