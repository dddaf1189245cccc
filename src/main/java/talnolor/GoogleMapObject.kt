package talnolor

import android.content.Context
import com.google.android.gms.maps.GoogleMap

/**
 * A shape of the Google map component (a line or a circle) backed by Google Maps objects. It is
 * kept while the map is not ready and built onto the map once it is; [markInvalid] marks a shape
 * that the component is clearing, so it is never built again.
 */
abstract class GoogleMapObject {

    @Volatile
    var isInvalid = false
        private set

    /** The part that holds the shape's drawing values. */
    abstract fun getMapObjectComponent(): MapObjectComponent

    /** Draws the shape on [map]; does nothing once the shape is invalid. */
    fun build(context: Context, map: GoogleMap) {
        if (!isInvalid) {
            addToMap(context, map)
        }
    }

    protected abstract fun addToMap(context: Context, map: GoogleMap)

    /** Takes the shape's Google Maps objects off the map. */
    abstract fun remove()

    fun markInvalid() {
        isInvalid = true
    }
}
