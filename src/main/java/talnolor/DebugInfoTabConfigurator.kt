/*
 * Labels the five debug-info tabs by position with their string resources; any position outside 0
 * to 4 gets resource id 0.
 */
package talnolor

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.talnolor.android.R

class DebugInfoTabConfigurator : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(
            when (position) {
                0 -> R.string.haf_debuginfo_logging
                1 -> R.string.haf_debuginfo_runtime
                2 -> R.string.haf_debuginfo_build_info
                3 -> R.string.haf_debuginfo_lib_versions
                4 -> R.string.haf_debuginfo_tracking
                else -> 0
            }
        )
    }
}
