package de.talnolor.app.menu.actions

import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.MyTrain
import talnolor.MenuAction
import talnolor.ViewNavigation

/**
 * Toolbar command that toggles the "my train" stack: it opens the stack, or leaves it again when
 * it is the one shown. The navigation is asked for on each tap, so the current one is used.
 */
class ShowMyTrainMenuAction(private val navigation: () -> ViewNavigation) :
    MenuAction(R.string.haf_nav_title_mytrain) {

    init {
        setTitleResId(R.string.haf_nav_title_mytrain)
        setIconResId(R.drawable.haf_menu_mytrain_inactive)
    }

    override fun execute() {
        val navigation = navigation()
        if (navigation.currentStack === MyTrain) {
            navigation.navigateBack()
        } else {
            navigation.showStack(MyTrain, false)
        }
    }
}
