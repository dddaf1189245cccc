/*
 * Performs a blocking reverse lookup of one map point on the thread that runs it. It hands the
 * found item, or a locating item in its place, to a LocationClickRunnable posted to the UI thread.
 */
package talnolor

import android.content.Context
import de.talnolor.googlemap.component.MapComponentModelCallback
import de.talnolor.model.GeoPoint
import de.talnolor.model.LocationType
import de.talnolor.utils.AppUtils
import kotlinx.coroutines.runBlocking

internal class LocationLookupRunnable(
    private val listener: MapComponentModelCallback,
    private val context: Context,
    private val point: GeoPoint,
    private val locationType: LocationType,
    private val filterProfileId: Int?
) : Runnable {
    override fun run() {
        val result = try {
            // A point the lookup finds nothing at is shown as a locating item too.
            runBlocking {
                ReverseLookup.reverseLookup(context, point, locationType, filterProfileId)
            } ?: LocatingOverlayItem.LocatingItemFactory.createLocatingItem(context, point)
        } catch (e: InterruptedException) {
            // restore the interrupt status
            Thread.currentThread().interrupt()
            // An interrupted lookup also falls back to a locating item, so delivery continues as
            // for an empty result.
            LocatingOverlayItem.LocatingItemFactory.createLocatingItem(
                context,
                point
            )
        }
    
        // If the model reference has been cleared, the result is dropped.
        listener.modelRef.get()?.apply {
            AppUtils.runOnUiThread(LocationClickRunnable(listener, this, result))
        }
    }
}
