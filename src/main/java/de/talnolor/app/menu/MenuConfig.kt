package de.talnolor.app.menu

import de.talnolor.app.menu.navigationactions.DbRegioAbo
import de.talnolor.app.menu.navigationactions.MoreMenu
import de.talnolor.app.menu.navigationactions.Settings
import de.talnolor.app.menu.navigationactions.StationTable

fun NavigationMenuBuilder.bottomNavigation() {
    // If the actions are not loaded yet, only the final DbRegioAbo is added.
    BottomMenuManager.actions.value?.forEach { action ->
        if (action is MoreMenu) {
            // DbRegioAbo goes right before MoreMenu, and it is added again at the end in every
            // case.
            this.action(DbRegioAbo)
        }
        this.action(action)
    }
    action(DbRegioAbo)
}

fun NavigationMenuBuilder.sideDrawer() {
    action(StationTable)
    action(Settings)
}
