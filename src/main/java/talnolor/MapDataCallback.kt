/*
 * Hands map data to the owner's map view model to zoom onto it, then returns the same data
 * unchanged.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapData

class MapDataCallback(
    val owner: JourneyViewHolder
) : (MapData) -> MapData {
    override fun invoke(data: MapData): MapData {
        val mapViewModel: MapViewModel = owner.mapViewModel

        mapViewModel.zoom(data, true)

        return data
    }
}
