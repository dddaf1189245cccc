/*
 * Computes whether location search is enabled and posts it to callback via postValueOnUiThread.
 * The result is true if mapConfiguration is non-null with isLocationSearchEnabled, or if both
 * enabledLiveData and shownLiveData hold true. Null LiveData values count as false, and && binds
 * before ||.
 */
package talnolor

import androidx.lifecycle.MediatorLiveData
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.postValueOnUiThread

class LocationSearchEnabledAction(@JvmField val callback: MediatorLiveData<Any?>, @JvmField val viewModel: MapViewModel) : () -> Any? {
    override operator fun invoke(): Any? {
        val config = viewModel.mapConfiguration
        val locationSearchEnabled = (config != null && config.isLocationSearchEnabled) ||
                viewModel.enabledLiveData.value == true && viewModel.shownLiveData.value == true
        callback.postValueOnUiThread(locationSearchEnabled)
        return Unit
    }
}
