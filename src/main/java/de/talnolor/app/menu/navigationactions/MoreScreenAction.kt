/*
 * Adds an optional createScreen to NavigationAction. It returns null unless an implementing class
 * overrides it.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.app.menu.NavigationAction
import talnolor.EventHost

interface MoreScreenAction: NavigationAction {
    fun createScreen(activity: FragmentActivity): EventHost? {
        return null
    }
}
