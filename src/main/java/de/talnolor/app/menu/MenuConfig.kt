package de.talnolor.app.menu

import de.talnolor.app.menu.navigationactions.DbRegioAbo
import de.talnolor.app.menu.navigationactions.MoreMenu
import de.talnolor.app.menu.navigationactions.Settings
import de.talnolor.app.menu.navigationactions.StationTable

fun NavigationMenuBuilder.bottomNavigation() {
    // If the actions are not loaded yet, only DbRegioAbo is added.
    BottomMenuManager.actions.value?.forEach { action ->
        if (action is MoreMenu) {
            // DbRegioAbo goes right before MoreMenu; without MoreMenu it is added at the end.
            this.action(DbRegioAbo)
        }
        this.action(action)
    }
    if (BottomMenuManager.actions.value?.any { it is MoreMenu } != true) action(DbRegioAbo)
}

fun NavigationMenuBuilder.sideDrawer() {
    action(StationTable)
    action(Settings)
}
