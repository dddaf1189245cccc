/*
 * Selects the configured map mode whose id equals the selected id. first throws
 * NoSuchElementException when nothing matches, and also when the configuration is null, because
 * the list is then empty.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.pojo.MapMode

class MapModeSelector(private val owner: MapViewModelOwner) : (MapModeSelection) -> Unit {
    override fun invoke(selectedMode: MapModeSelection) {

        val mapViewModel: MapViewModel = this.owner.getMapViewModel()
        val mapConfig: MapConfiguration? = this.owner.getMapViewModel().getMapConfiguration()
        val mapModes: List<MapMode> = mapConfig?.mapModes ?: emptyList()

        val mapMode: MapMode = mapModes.first { it.id == selectedMode.id }

        mapViewModel.selectMapMode(mapMode)
    }
}
