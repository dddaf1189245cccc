/*
 * Defines the train search stack action for the more screen, keyed "trainsearch", whose stack
 * starts with a new TrainSearchFragment.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.TrainSearchFragment

object TrainSearch : StackNavigationAction(
    "trainsearch",
    R.string.haf_nav_title_trainsearch,
    R.drawable.haf_menu_trainsearch_inactive,
    key = "trainsearch"
), MoreScreenAction {

    override fun createScreen(activity: FragmentActivity) = TrainSearchFragment()
}
