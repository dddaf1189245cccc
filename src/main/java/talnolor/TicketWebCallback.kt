/*
 * Opens a given URL as a simple ticket web screen through the adapter's view navigation, with tag
 * 7.
 */
package talnolor

import de.talnolor.ticketing.web.TicketWebFragment

internal class TicketWebCallback(
    @JvmField
    val adapter: EntitlementAdapter
) : Function1<String, kotlin.Unit> {

    override fun invoke(url: String) {
        val tag = 7
        val targetFragment = adapter
        val webFragment = TicketWebFragment.TicketWebFragmentFactory.newInstanceSimple(
            url,
            "",
            null,
            null
        )
        targetFragment.viewNavigation.showScreen(webFragment, tag)
    }
}
