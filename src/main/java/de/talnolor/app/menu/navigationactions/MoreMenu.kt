/*
 * A navigation-bar entry with active and inactive icons that pushes a new MoreMenuScreen each time
 * its screen is requested.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.EventHost
import talnolor.MoreMenuScreen

object MoreMenu: StackNavigationAction(
        tag = "nxt_more",
        title = R.string.nxt_navigation_bar_button_more,
        icon = R.drawable.nxt_navbar_more_active,
        iconInactive = R.drawable.nxt_navbar_more_inactive,
) {

    override fun createScreen(activity: FragmentActivity): EventHost {
        return MoreMenuScreen()
    }
}
