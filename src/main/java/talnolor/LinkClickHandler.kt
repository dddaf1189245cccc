/*
 * Triggers the owner host's controller whenever a link is clicked.
 */
package talnolor

import java.net.URI

class LinkClickHandler(val owner: TConnectBrowserFragment) : UriCallback {

    override fun onLinkClicked(url: URI) {

        val str = TConnectBrowserFragment.SERVER_ID_KEY
        owner.host.controller().trigger()
    }
}
