/*
 * Menu action that takes MobilityMap's tag, title, icon, key and execution but builds its own
 * MapScreen with fixed arguments.
 */
package de.talnolor.app.menu

import androidx.fragment.app.FragmentActivity
import de.talnolor.app.menu.navigationactions.MobilityMap
import de.talnolor.map.screen.MapScreen

object MoreScreenMap: NavigationActionWrapper(MobilityMap) {
    override fun createScreen(activity: FragmentActivity): MapScreen = MapScreen.newInstance("mobilitymap", 30)
}
