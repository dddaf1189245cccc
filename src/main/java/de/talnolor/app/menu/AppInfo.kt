/*
 * Menu entry for app information. Running it as an action does nothing; its content comes only
 * from the AppInfoScreen that createScreen builds.
 */
package de.talnolor.app.menu

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.DefaultMoreScreenAction
import talnolor.AppInfoScreen

object AppInfo : DefaultMoreScreenAction(R.string.nxt_menu_more_tab_button_app_info, R.drawable.nxt_info) {
    override fun execute(activity: Activity) {
        // Do nothing
    }

    override fun createScreen(activity: FragmentActivity): AppInfoScreen {
        return AppInfoScreen()
    }
}
