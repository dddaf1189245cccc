/*
 * Hands each MapData to the view model's zoom call, then returns that same object unchanged.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapData

class MapDataConsumer(val viewModel: MapViewModel) : Function1<MapData, MapData> {
    override fun invoke(mapData: MapData): MapData {
        viewModel.zoom(mapData)
        return mapData
    }
}
