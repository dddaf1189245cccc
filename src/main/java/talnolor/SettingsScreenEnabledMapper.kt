/*
 * Maps a map configuration to its isSettingsScreenEnabled flag, wherever a (MapConfiguration) ->
 * Boolean function is expected.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapConfiguration

class SettingsScreenEnabledMapper : (MapConfiguration) -> Boolean {
    override fun invoke(mapConfiguration: MapConfiguration): Boolean {
        MapViewModel.Companion
        return mapConfiguration.isSettingsScreenEnabled
    }
}
