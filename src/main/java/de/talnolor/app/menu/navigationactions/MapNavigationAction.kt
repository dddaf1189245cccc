/*
 * A stack navigation entry that opens a MapFragment set up from the mapConfiguration name given to
 * the constructor.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import talnolor.EventHost
import haf.MapFragment

open class MapNavigationAction constructor(
        tag: String,
        title: Int,
        icon: Int,
        iconInactive: Int = icon,
        key: String? = null,
        private val mapConfiguration: String
) : StackNavigationAction(tag, title, icon, iconInactive, key) {

    override fun createScreen(activity: FragmentActivity): EventHost {
        return MapFragment().apply {
            // this@MapNavigationAction reads the action's own field, not a member of the
            // MapFragment receiver inside apply.
            arguments = MapFragment.createArguments(this@MapNavigationAction.mapConfiguration, 0, true, true, null, false, false, true, null, emptyList())
        }
    }
}
