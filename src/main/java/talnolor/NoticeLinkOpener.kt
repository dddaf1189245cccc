package talnolor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import de.talnolor.ticketing.web.TicketWebFragment
import de.talnolor.utils.AppUtils

/**
 * Follows the link of a ticketing notice, the action of its button on the ticket overview: an
 * internal link opens in the app's ticket web view on the current stack, an external one in the
 * app that handles its address, with the link's headers (those that have a value) sent along. A
 * notice without a link does nothing.
 */
fun openNotice(notice: UserNotification, screen: TicketWebOverviewScreen) {
    val link = notice.link ?: return
    when (link.type) {
        LinkType.INTERNAL -> {
            val webFragment = TicketWebFragment.newInstanceSimple(link.link, "", "", null)
            ViaRequestNavigator.of(screen).showScreenWithStack(webFragment, null, 7)
        }
        LinkType.EXTERNAL -> {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link.link))
            val headers = Bundle()
            link.headers?.forEach { header -> header.value?.let { headers.putString(header.name, it) } }
            if (!headers.isEmpty) {
                intent.putExtra(Browser.EXTRA_HEADERS, headers)
            }
            AppUtils.startActivityIfAvailable(screen.requireContext(), intent)
        }
    }
}
