/*
 * On click, reads the subscriptions URL from the app config and localizes it for the item view's
 * context. It then opens that URL in a TicketWebFragment through the owner's navigation.
 */
package talnolor

import android.view.View
import de.talnolor.net.UrlFactory
import de.talnolor.ticketing.web.TicketWebFragment

class SubscriptionsClickListener(@JvmField val holder: EntitlementAdapter.HeaderViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A missing config entry falls back to an empty string. The !! throws if localizeUrl
        // returns null.
        val url = UrlFactory.localizeUrl(
            holder.itemView.context,
            TalnolorAppConfig.instance.getString("TICKETING_WEB_SUBSCRIPTIONS_URL", "")
        )!!
        val ticketWebFragmentOff = TicketWebFragment.newInstanceSimple(
            url, "",
            "", null
        )
        holder.owner.viewNavigation.showScreen(ticketWebFragmentOff, 7)
    }
}
