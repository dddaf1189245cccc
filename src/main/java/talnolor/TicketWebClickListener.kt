/*
 * On click, opens a simple ticket web screen for the stored URL through the host's navigator.
 */
package talnolor

import android.view.View
import de.talnolor.ticketing.web.TicketWebFragment

class TicketWebClickListener(val host: EventHost, val ticketUrl: String?) : View.OnClickListener {

    override fun onClick(view: View) {
        // Throws if ticketUrl is null when the view is clicked.
        ViaRequestNavigator.of(host).showScreenWithStack(TicketWebFragment.TicketWebFragmentFactory.newInstanceSimple(ticketUrl!!, "", "", null), null, 7)
    }
}
