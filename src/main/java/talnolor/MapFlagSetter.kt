/*
 * A Boolean callback that posts each value it receives to the map view model's refresh LiveData on
 * the UI thread.
 */
package talnolor

import kotlin.Unit
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.postValueOnUiThread

class MapFlagSetter(val mapViewModel: MapViewModel) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        mapViewModel.refreshLiveData.postValueOnUiThread(value)
    }
}
