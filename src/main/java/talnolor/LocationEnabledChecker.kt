/*
 * Reports whether device location is on, using the single platform switch on API 28 and newer and
 * otherwise checking which providers are enabled.
 */
package talnolor

import android.content.Context
import android.location.LocationManager
import android.os.Build

class LocationEnabledChecker(val context: Context): LocationStateProvider {
    /**
     * Looked up on first use, so constructing the checker does not touch the system service.
     */
    val locationManager: Lazy<LocationManager> =
        lazy { context.getSystemService(Context.LOCATION_SERVICE) as LocationManager }

    override fun isLocationEnabled2(): Boolean {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                // LocationManager.isLocationEnabled exists only from API 28, hence the version
                // check.
                locationManager.value.isLocationEnabled
            }
            else -> {
                // Older APIs: location counts as enabled when the GPS or network provider is active
                val providers = locationManager.value.getProviders(true)
                providers.asSequence().any { it == LocationManager.GPS_PROVIDER || it == LocationManager.NETWORK_PROVIDER }
            }
        }
    }
}
