/*
 * Predicate that is true when a map configuration has current position enabled.
 */
package talnolor

import de.talnolor.maps.data.MapConfiguration

class CurrentPositionEnabledFilter : (MapConfiguration) -> Boolean {

    override fun invoke(mapConfiguration: MapConfiguration): Boolean {
        return mapConfiguration.isCurrentPositionEnabled
    }

}
