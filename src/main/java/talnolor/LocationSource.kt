/*
 * Exposes device location updates as a cold Flow. Each collection registers its own callback with
 * a shared, lazily created LocationClient and removes it again when the flow ends. The flow ends
 * normally when location becomes unavailable, or with an error if the update request fails.
 */
package talnolor

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class LocationSource(val context: Context) : LocationProvider {
    /**
     * Created on the first collection and then reused by every flow from this instance.
     */
    val lazyLocation = lazy {
        LocationClient(context)
    }

    @SuppressLint("MissingPermission")
    override fun locationFlow(): Flow<Location> {
        return callbackFlow {
            val locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // Process all locations in the batch and send them
                    for (location in locationResult.locations) {
                        // trySend does not suspend, and its result is ignored, so a location is
                        // dropped if the channel cannot accept it.
                        trySend(location)
                    }
                }

                override fun onLocationAvailability(availability: LocationAvailability) {
                    if (!availability.isLocationAvailable) {
                        // A plain close() ends collection normally, without an exception.
                        close()
                    }
                }
            }

            val result = lazyLocation.value.requestLocationUpdates(
                locationCallback
            )

            result.addOnFailureListener { 
                close(it)
            }

            // Suspends until the channel is closed or the collector cancels, then unregisters the
            // callback for both cases.
            awaitClose {
                lazyLocation.value.removeLocationUpdates(locationCallback)
            }
        }
    }
}
