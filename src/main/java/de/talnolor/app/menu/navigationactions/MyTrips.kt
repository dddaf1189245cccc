/*
 * Defines the my-trips stack action, with separate active and inactive bookmark icons, whose stack
 * opens a new MyTripsFragment each time it is populated.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.MyTripsFragment

object MyTrips : StackNavigationAction(
    "nxt_my_trips",
    R.string.nxt_navigation_bar_button_my_trips,
    R.drawable.nxt_navbar_bookmark_active,
    R.drawable.nxt_navbar_bookmark_inactive
), MoreScreenAction {

    override fun createScreen(activity: FragmentActivity) = MyTripsFragment()
}
