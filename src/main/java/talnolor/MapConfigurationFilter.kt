/*
 * One function object with two behaviours picked by mode. Mode 0 decides from a MapConfiguration
 * whether the map switcher applies. Any other mode shows the TextView only for a non-null string
 * and sets its text.
 */
package talnolor

import android.widget.TextView
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.utils.ViewUtils

class MapConfigurationFilter(val mode: Int, val traverser: Any) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any {
        return when (mode) {
            0 -> {
                val mapConfiguration = p1 as MapConfiguration
                // Available with more than one map mode, or when a network layer is configured.
                if (mapConfiguration.isMaterialSwitcherEnabled) {
                    val mapModes = (traverser as MapViewModel).currentConfiguration()?.mapModes ?: emptyList()
                    // At least two map modes are needed. A null current configuration counts as an
                    // empty list and falls through to the network-layer check.
                    if (mapModes.size > 1) {
                        return true
                    }
                }
                mapConfiguration.networkLayer != null
            }

            else -> {
                val str = p1 as String?
                val z = str != null
                ViewUtils.setVisible(traverser as TextView, z)
                if (z) {
                    traverser.text = str
                }
                Unit
            }
        }
    }
}
