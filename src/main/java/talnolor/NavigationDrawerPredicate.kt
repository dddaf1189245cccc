/*
 * Accepts a map configuration only when MainConfig knows its name and USE_NAVIGATION_DRAWER, read
 * with true as the default, is true.
 */
package talnolor

import de.talnolor.app.MainConfig
import de.talnolor.maps.data.MapConfiguration

internal class NavigationDrawerPredicate : (MapConfiguration) -> Boolean {
    override fun invoke(mapConfiguration: MapConfiguration): Boolean {
        return MainConfig.instance.hasMapConfiguration(mapConfiguration.name) && MainConfig.instance.getBoolean("USE_NAVIGATION_DRAWER", true)
    }
}
