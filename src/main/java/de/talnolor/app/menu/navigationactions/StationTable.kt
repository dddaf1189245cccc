package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.StationTableRequestFragment

/**
 * Defines the timetable stack action; its tag is "departure" while its key is "stationboard", and
 * each populate starts with a new StationTableRequestFragment.
 */
object StationTable : StackNavigationAction(
    "departure",
    R.string.haf_nav_title_timetable,
    R.drawable.haf_menu_timetable_inactive,
    key = "stationboard"
), MoreScreenAction {

    override fun createScreen(activity: FragmentActivity) = StationTableRequestFragment()
}
