package talnolor

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle

/**
 * A circle of the map component, drawn from its [CircleShapeBuilder] once the map is ready.
 */
class CircleMapObject(private val builder: CircleShapeBuilder) : GoogleMapObject() {

    private var circle: Circle? = null

    override fun getMapObjectComponent(): CircleShapeBuilder = builder

    override fun addToMap(context: Context, map: GoogleMap) {
        if (circle == null) {
            circle = map.addCircle(builder.toCircleOptions())
        }
    }

    override fun remove() {
        circle?.remove()
        circle = null
    }
}
