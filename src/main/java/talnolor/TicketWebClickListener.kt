package talnolor

import android.view.View
import de.talnolor.ticketing.web.TicketWebFragment

class TicketWebClickListener(val host: TicketWebHost, val ticketUrl: String?) : View.OnClickListener {

    override fun onClick(view: View) {
        // Throws if ticketUrl is null at click time.
        NavigationHelper.of(host).navigate(TicketWebFragment.TicketWebFragmentFactory.newInstanceSimple(ticketUrl!!, "", "", null), null, 7)
    }
}
