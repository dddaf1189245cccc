/*
 * Turns a point into an address Location by reverse geocoding. The name starts as a formatted
 * coordinate string. It is replaced only when the first geocoder result produces non-empty text
 * from street, house number, feature name, locality or, failing those, the address lines.
 */
package talnolor

import android.location.Geocoder
import de.talnolor.common.R
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException

class ReverseLookupCoroutine(private val runnable: ProductPreferenceTask) {
    suspend fun run(coroutineScope: CoroutineScope): Location {
        var locationName = runnable.appContext.getString(R.string.haf_locating_default, runnable.point.getLatitude(), runnable.point.getLongitude())
        try {
            // Only one result is requested. A null or empty list keeps the coordinate name.
            val address = Geocoder(runnable.appContext).getFromLocation(runnable.point.getLatitude(), runnable.point.getLongitude(), 1)?.firstOrNull()
            if (address != null) {
                // Checks for cancellation after the blocking geocoder call, before any further
                // work on the name.
                coroutineScope.ensureActive()
                val addressSb = StringBuilder()
                if (!address.thoroughfare.isNullOrEmpty()) {
                    addressSb.append(address.thoroughfare)
                }
                if (!address.subThoroughfare.isNullOrEmpty()) {
                    if (addressSb.isNotEmpty()) {
                        addressSb.append(" ")
                    }
                    addressSb.append(address.subThoroughfare)
                }
                // The feature name is used only when the street and number gave nothing. For
                // example, "Main St", "5" and locality "Town" give "Main St 5, Town".
                if (addressSb.isEmpty() && !address.featureName.isNullOrEmpty()) {
                    addressSb.append(address.featureName)
                }
                if (!address.locality.isNullOrEmpty()) {
                    if (addressSb.isNotEmpty()) {
                        addressSb.append(", ")
                    }
                    addressSb.append(address.locality)
                }
                // Nothing matched so far, fall back to the address lines
                if (addressSb.isEmpty()) {
                    // Walks from maxAddressLineIndex down to 0, so every address line is
                    // included. Lines are joined with ", " in reverse order.
                    for (i in address.maxAddressLineIndex downTo 0) {
                        addressSb.append(address.getAddressLine(i))
                        if (i > 0) {
                            addressSb.append(", ")
                        }
                    }
                }
                if (addressSb.isNotEmpty()) {
                    locationName = addressSb.toString()
                }
            }
        } catch (e: Exception) {
            // Other failures, such as geocoder errors, are swallowed and the coordinate name is
            // kept.
            if (e is CancellationException) {
                // Cancellation has to propagate
                throw e
            }
        }
        // The task's index is passed as the accuracy in meters.
        return Location(
                locationName,
                LocationType.ADDRESS,
                runnable.point,
                accuracyInMeters = runnable.index,
                )
    }
}
