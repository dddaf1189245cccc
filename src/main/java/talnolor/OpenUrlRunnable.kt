/*
 * Localizes the URL against the fragment's context and pushes a new ticket web screen onto the
 * fragment's navigator stack.
 */
package talnolor

import de.talnolor.net.UrlFactory
import de.talnolor.ticketing.web.TicketWebFragment

class OpenUrlRunnable(private val fragment: TicketWebOverviewScreen, private val url: String) : Runnable {
    override fun run() {
        val localizeUrl = UrlFactory.localizeUrl(fragment.requireContext(), url)
        // A null localized URL makes !! throw here.
        val ticketWebFragment = TicketWebFragment.newInstanceSimple(localizeUrl!!, "", "", null)
        ViaRequestNavigator.of(fragment).showScreenWithStack(ticketWebFragment, null, 7)
    }
}
