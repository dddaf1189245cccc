/*
 * Flyout base class that shows a location. For locations that are not address-like, it fetches
 * richer data in the background and refreshes the subclass view when the data arrives.
 */
package talnolor

import android.content.Context
import android.view.View
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.flyout.FlyoutProvider
import de.talnolor.model.Location
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class LocationFlyoutProvider(context: Context, location: Location, val mapViewModel: MapViewModel) : FlyoutProvider(context) {
    var view: View? = null
    private var fetchJob: Job? = null
    var location = location
        set(location: Location) {
            // Cancelling a still-active fetch hides the progress view, so the old fetch's result
            // is not applied over the newly assigned location.
            fetchJob?.let { if (it.isActive) { it.cancel(); view?.visibility = View.GONE } }
            field = location
            refresh()
            if (!location.isAddressLike()) {
                fetchJob = MainScope().launch {
                    view?.visibility = View.VISIBLE
                    // Started before the fetch so that the progress view stays visible for at
                    // least 250 ms, even when fetchData returns sooner.
                    val timeout = async { delay(250) }
                    val mapSnappingFix = mapViewModel.floatZoomLiveData.value?.toInt()
                    val result = fetchData(location, context, mapSnappingFix, true)
                    timeout.await()
                    result.onSuccess {
                        field = it
                        refresh()
                        onLocationUpdated(it)
                    }
                    view?.visibility = View.GONE
                }
            }
        }

    open fun onLocationUpdated(updatedLocation: Location) {}

    abstract fun refresh()
}
