/*
 * A zero-argument action that checks the location permission on each invoke. When the permission
 * is granted, it builds the current position and hands it to onLocation. Otherwise it sets
 * permissionState to true and passes no location.
 */
package talnolor

import androidx.compose.runtime.MutableState
import kotlin.Unit
import android.content.Context
import de.talnolor.model.Location
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.utils.LocationUtils

class LocationRequestAction(
    private val context: Context,
    private val onLocation: (location: Location) -> Unit,
    private val permissionState: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        if (LocationServiceFactory.getLocationService(context).isLocationPermissionGranted) {
            val loc = LocationUtils.createCurrentPosition(context)
            onLocation(loc)
        } else {
            permissionState.value = true
        }
    }
}
