/*
 * Labels the tabs that a TabLayoutMediator creates for a paged log view, choosing each tab's title
 * from its page position.
 */
package talnolor

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.talnolor.android.R

class LogTabConfigurator : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(
            when (position) {
                // Position 0 is the request page and position 1 the response page.
                0 -> R.string.haf_log_request_title
                1 -> R.string.haf_log_response_title
                else -> 0
            }
        )
    }
}
