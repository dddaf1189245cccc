/*
 * When the selected map object changes, it updates the map right away from a cached connection if
 * one exists for the object's key. Otherwise, when a ride is known, it loads the connection on a
 * new thread; with neither, nothing is loaded.
 */
package talnolor

import androidx.lifecycle.Observer

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.model.Connection
import de.talnolor.model.DataView

class MapDataObserver2(private val presenter: MapLocationController) : Observer<DataView?> {
    override fun onChanged(mapObject: DataView?) {
        val viewModel: MapViewModel = presenter.viewModel
        val ride = asLiveData(LastConnectionFlow(viewModel.mapDataObjectsFlow)).value as MapDataHolder?
        val location: Connection? = if (mapObject == null) null else presenter.locationCache[mapObject.toKey()] as Connection?
        if (location != null) {
            val key = if (ride != null) ride.key else null
            viewModel.updateMap(presenter.context, key, location)
        } else if (ride != null) {
            Thread(ConnectionLoadTask(presenter, ride, mapObject)).start()
        }
        // Runs in every case, also for a null object and when nothing was loaded.
        presenter.showSelectedLayer(mapObject)
    }
}
