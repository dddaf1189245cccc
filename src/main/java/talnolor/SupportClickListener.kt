package talnolor

import android.view.View
import de.talnolor.ticketing.web.TicketWebFragment

/**
 * Opens the configured ticketing support page (URL_SUPPORT) in the adapter's navigation, the same
 * way [SubscriptionsClickListener] opens the subscriptions page.
 */
class SupportClickListener(@JvmField val holder: EntitlementAdapter.HeaderViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ticketWebFragment = TicketWebFragment.newInstanceSimple(
            TalnolorAppConfig.instance.getSupportUrl(), "",
            "", null
        )
        holder.owner.viewNavigation.showScreen(ticketWebFragment, 7)
    }
}
