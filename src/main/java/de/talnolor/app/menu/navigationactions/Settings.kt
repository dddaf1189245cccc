/*
 * Defines the settings stack action for the more screen, keyed "settings", whose stack starts with
 * a new SettingsFragment each time.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.SettingsFragment

object Settings : StackNavigationAction(
    "settings",
    R.string.nxt_menu_more_tab_button_settings,
    R.drawable.nxt_settings,
    key = "settings"
), MoreScreenAction {

    override fun createScreen(activity: FragmentActivity) = SettingsFragment()
}
