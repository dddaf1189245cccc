package talnolor

import android.content.Context
import de.talnolor.googlemap.component.MapComponentModelCallback
import de.talnolor.model.GeoPoint
import de.talnolor.model.LocationType
import de.talnolor.utils.AppUtils

internal class LocationLookupRunnable(
    private val listener: MapComponentModelCallback,
    private val context: Context,
    private val point: GeoPoint,
    private val locationType: LocationType,
    private val filterProfileId: Int?
) : Runnable {
    override fun run() {
        // Blocks this thread until the lookup ends. On interrupt, the flag is restored and a
        // locating item at the point is used instead.
        val result = try {
            runBlocking(VeryLongDispatcherException.INSTANCE) { 
                lookUpLocation(context, point, locationType, filterProfileId) 
            }
        } catch (e: InterruptedException) {
            // restore the interrupt status
            Thread.currentThread().interrupt()
            PointLocationFactory.createLocatingItem(
                context,
                point
            )
        }
    
        // The result reaches the UI thread only while the target is still referenced. Otherwise it
        // is dropped.
        listener.targetRef.get()?.apply {
            AppUtils.runOnUiThread(LocationClickRunnable(listener, this, result))
        }
    }
}
