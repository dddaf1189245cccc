/*
 * Ticket screen with an overview tab and, when a billing URL is configured, a second tab that
 * shows the localized billing page in a web fragment. onCreateView inflates the layout.
 * onViewCreated then creates the TabHostHelper, builds the tab list and hands it to the helper, so
 * the helper exists only once the view does.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.net.UrlFactory
import de.talnolor.ticketing.web.TicketWebFragment
import de.talnolor.utils.ViewUtils

class TicketTabsFragment : EventHost() {
    /**
     * Read once for each fragment instance; the empty default means no billing tab is added.
     */
    private val billingUrl = MainConfig.instance.properties.getString("TICKETING_BILLING_URL", "")
    private var tabHelper: TabHostHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.haf_screen_ticket_tabs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabHelper = TabHostHelper(this)

        val tabList = ArrayList<TabHostTab>()

        tabList.add(
            TabHostTab(
                "tickets",
                R.string.haf_ticketing_header_overview,
                0,
                TicketWebOverviewScreen()
            )
        )

        // Show billing tab only if a billing URL is configured
        if (billingUrl.isNotEmpty()) {
            // The tab strip is made visible only on this branch; with a single tab it keeps the
            // layout's own visibility.
            ViewUtils.setVisible(view.findViewById(R.id.tabs), true)
            val fragment =
                "".let {
                    TicketWebFragment.newInstanceSimple(
                        UrlFactory.localizeUrl(requireContext(), billingUrl),
                        it, it, null
                    )
                }
            tabList.add(TabHostTab("connection", R.string.haf_ticketing_header_billing, 0, fragment))
        }

        // Initialize the tabhost itself with the tab views.
        tabHelper?.setupTabs(view, R.id.tabhost_history, tabList, false)
    }
}
