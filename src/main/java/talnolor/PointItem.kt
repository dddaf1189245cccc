package talnolor

import android.content.Context
import de.talnolor.model.GeoPoint
import de.talnolor.model.LocationType

/** Holds a point, its location type, an optional index and the application context. */
abstract class PointItem(val point: GeoPoint, context: Context, @JvmField val locationType: LocationType, val index: Int?) {
    /**
     * Keeps the application context rather than the passed one, so an item never holds on to an
     * activity.
     */
    val appContext: Context = context.applicationContext
}
