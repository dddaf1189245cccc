/*
 * A stack navigation entry that builds a new TakeMeThereEditScreen each time its screen is
 * requested, with no key or inactive icon given here.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.EventHost
import talnolor.TakeMeThereEditScreen

object EditTakeMeThere: StackNavigationAction(
        tag = "editTakeMe",
        title = R.string.haf_nav_title_edit_take_me,
        icon = R.drawable.haf_menu_favorites_inactive,
) {

    override fun createScreen(activity: FragmentActivity): EventHost {
        return TakeMeThereEditScreen()
    }
}
