/*
 * A navigation entry with key events that pushes a new EventOverviewScreen. As a MoreScreenAction,
 * its createScreen replaces the interface default of null.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.EventOverviewScreen

object Events: StackNavigationAction(
        tag = "events",
        title = R.string.haf_nav_title_events,
        icon = R.drawable.nxt_navbar_events_active,
        iconInactive = R.drawable.nxt_navbar_events_inactive,
        key = "events",
), MoreScreenAction {
    override fun createScreen(activity: FragmentActivity): EventOverviewScreen {
        return EventOverviewScreen()
    }
}
