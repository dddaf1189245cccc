package talnolor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The five pages of the debug info, in the order of [DebugInfoTabConfigurator]'s tabs: logging,
 * runtime, build info, library versions and tracking.
 */
class DebugInfoPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 5

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> DebugLoggingPage()
        1 -> DebugRuntimePage()
        2 -> DebugBuildInfoPage()
        3 -> DebugLibVersionsPage()
        else -> DebugTrackingPage()
    }
}
