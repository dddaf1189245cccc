/*
 * Menu entry that shows a new TutorialDialog for the calling activity each time it runs, and
 * passes "tutorial" as its key as well as its tag.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity

import de.talnolor.android.R

import talnolor.TutorialDialog

object Tutorial : DefaultNavigationAction(
    "tutorial",
    R.string.nxt_menu_more_tab_button_tutorial,
    R.drawable.nxt_tutorial,
    key = "tutorial"
), MoreScreenAction {
    override fun execute(activity: Activity) {
        TutorialDialog(activity).show()
    }
}
