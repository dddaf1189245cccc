package de.talnolor.app.menu.actions

import de.talnolor.android.R
import talnolor.MenuAction

/**
 * The refresh item of a screen's menu: runs [action] when it is selected. [priority] places it
 * among the screen's other menu actions (see [MenuAction.PRIORITY_HIGHEST] and the others).
 */
class RefreshMenuAction(priority: Int, private val action: Runnable) :
    MenuAction(R.id.refresh_menu_item) {

    init {
        setTitleResId(R.string.haf_action_refresh)
        setIconResId(R.drawable.haf_action_refresh)
        setPriority(priority)
    }

    override fun execute() {
        action.run()
    }
}
