package talnolor

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The device's positions from Android's location service (GPS), while collected. */
class LocationClient(private val context: Context) {

    @SuppressLint("MissingPermission")
    fun locations(): Flow<MapPosition> = callbackFlow {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val listener = LocationListener { location: Location ->
            trySend(
                MapPosition(
                    location.time,
                    location.latitude,
                    location.longitude,
                    if (location.hasBearing()) location.bearing else null,
                )
            )
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, listener, Looper.getMainLooper())
        awaitClose { locationManager.removeUpdates(listener) }
    }
}
