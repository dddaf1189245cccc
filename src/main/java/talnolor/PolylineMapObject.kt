package talnolor

import android.content.Context
import com.google.android.gms.maps.GoogleMap

/**
 * A line of the map component: a [GoogleMapLine] with its line and outline polylines.
 */
class PolylineMapObject(private val line: GoogleMapLine) : GoogleMapObject() {

    override fun getMapObjectComponent(): GoogleMapLine = line

    override fun addToMap(context: Context, map: GoogleMap) {
        line.addToMap(map)
    }

    override fun remove() {
        line.remove()
    }
}
