/*
 * Unlike the entries around it, this object does not implement MoreScreenAction, and it passes no
 * inactive icon, so both icon slots get the home drawable.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.ComponentDemoFragment
import talnolor.EventHost

/**
 * Stack, displaying the nextgen demo screen
 */
object NextGenDemo : StackNavigationAction(
    "nxt_demo",
    R.string.haf_nav_title_nextgen,
    R.drawable.nxt_menu_home,
) {
    /**
     * Returns a new ComponentDemoFragment with no arguments on every call.
     */
    override fun createScreen(activity: FragmentActivity): EventHost = ComponentDemoFragment()
}
