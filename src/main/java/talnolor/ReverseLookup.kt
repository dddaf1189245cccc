/*
 * Turns a geographic point into a Location by running one of two request types on the IO
 * dispatcher, picked by a boolean config flag.
 */
package talnolor

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.model.GeoPoint
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ReverseLookup {
    @JvmStatic
    suspend fun reverseLookup(context: Context, point: GeoPoint, locationType: LocationType, type: Int?) : Location? =
        if (MainConfig.instance.getBoolean("LOCATION_REVERSE_LOOKUP_USE_HCI", true)) {
            val request = LocatingOverlayItem(point, context, locationType, type)
            withContext(Dispatchers.IO) { ReverseLookupContinuation(request).invokeSuspend(this) }
        } else {
            val request = ProductPreferenceTask(point, context, locationType, type)
            withContext(Dispatchers.IO) { ReverseLookupCoroutine(request).run(this) }
        }
}
