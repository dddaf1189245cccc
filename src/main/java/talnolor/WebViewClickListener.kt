/*
 * On click, builds a ticketing URL from the given url, stores it in a new WebViewScreen's
 * arguments and pushes that screen.
 */
package talnolor

import android.os.Bundle
import android.view.View
import de.talnolor.ticketing.web.buildTicketingUrl

class WebViewClickListener(
    val fragment: BaseBookingDetailsFragment,
    val url: String,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Despite its name this holds the built String, and it is rebuilt on every click.
        val uriBuilder = buildTicketingUrl(fragment.requireContext(), url)
        val args = Bundle().apply {
            putString("de.talnolor.framework.WebViewScreen.URL", uriBuilder)
        }
        val webView = WebViewScreen().apply {
            arguments = args
        }
        NavigationHelper.provideTalnolorViewNavigation(fragment).push(webView, 7)
    }
}
