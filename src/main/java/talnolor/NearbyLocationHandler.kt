/*
 * Passes a location taken from a result bundle on to the optional listener; nothing happens when
 * the bundle holds no location or the listener is null.
 */
package talnolor

import android.os.Bundle
import de.talnolor.utils.getLocation

internal class NearbyLocationHandler(private val listener: LocationListener?) : ResultListener {
    override fun onLocationResult(payload: Bundle, requestKey: String?) {
        val location = getLocation(payload, "NearbyLocationsScreen.RESULT_LOCATION")
        if (location != null) {
            listener?.onLocation(location, 10000)
        }
    }
}
