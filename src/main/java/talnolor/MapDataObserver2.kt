package talnolor

import androidx.lifecycle.Observer

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.model.MapItem
import de.talnolor.model.MapItemData

class MapDataObserver2(private val presenter: MapLocationController) : Observer<MapItem?> {
    override fun onChanged(mapObject: MapItem?) {
        val viewModel: MapViewModel = presenter.viewModel
        // The ride comes from the LiveData's current value, read synchronously. It may be null.
        val ride = asLiveData(LastConnectionFlow(viewModel.mapDataObjectsFlow)).value as MapDataHolder?
        val location: MapItemData? = if (mapObject == null) null else presenter.locationCache[mapObject.toKey()] as MapItemData?
        if (location != null) {
            val key = if (ride != null) ride.data.key else null
            viewModel.updateMap(presenter.context, key, location)
        } else if (ride != null) {
            Thread(MapRefreshTask(presenter, ride, mapObject)).start()
        }
        // The selected layer is always updated, even when mapObject is null.
        presenter.showSelectedLayer(mapObject)
    }
}
