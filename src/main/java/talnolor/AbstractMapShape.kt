/*
 * Base for map shape wrappers on a GoogleMap, returning the MapShapeComponent passed at
 * construction.
 */
package talnolor

import com.google.android.gms.maps.GoogleMap
import de.talnolor.maps.marker.MapShapeComponent
import de.talnolor.maps.marker.MapShapeWrapper

abstract class AbstractMapShape(private val component: MapShapeComponent) : MapShapeWrapper<GoogleMap> {

    override fun getMapObjectComponent() = component
}
