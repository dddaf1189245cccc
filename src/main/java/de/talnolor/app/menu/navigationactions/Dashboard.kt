/*
 * A navigation-bar entry with active and inactive icons that pushes a DashboardScreen. As a
 * MoreScreenAction it also overrides that interface's createScreen.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.DashboardScreen

object Dashboard: StackNavigationAction(
        tag = "nxt_dashboard",
        title = R.string.nxt_navigation_bar_button_explore,
        icon = R.drawable.nxt_navbar_search_active,
        iconInactive = R.drawable.nxt_navbar_search_inactive,
), MoreScreenAction {

    /**
     * Each call returns a new instance; nothing is cached here.
     */
    override fun createScreen(activity: FragmentActivity): DashboardScreen {
        return DashboardScreen()
    }
}
