/*
 * Turns location updates from the source's client into a Flow of MapPosition values, requesting
 * high-accuracy fixes about once a second on the main looper. Each callback result that has a last
 * location is sent into the flow's channel. When collection ends, awaitClose runs
 * LocationCallbackRemover with the same callback.
 */
package talnolor

import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

private object LocationUpdatesCollector {
    fun collect(source: LocationSource): Flow<MapPosition> = callbackFlow {
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000).setMinUpdateIntervalMillis(1000).build()
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                super.onLocationResult(result)
                result.lastLocation?.let {
                    // send suspends and the callback is not a coroutine, so each send runs in a
                    // coroutine launched in the flow's scope.
                    launch {
                        send(MapPosition(it.time, it.latitude, it.longitude, it.accuracy))
                    }
                }
            }
        }
        source.lazyLocation.value.requestLocationUpdates(request, callback, Looper.getMainLooper())
        awaitClose(LocationCallbackRemover(source, callback))
    }

}
