/*
 * Abstract base that pairs a MapShapeComponent with the MapView shape-wrapper and MapViewShape
 * contracts.
 */
package talnolor

import de.talnolor.haconmap.view.MapView
import de.talnolor.maps.marker.MapShapeComponent
import de.talnolor.maps.marker.MapShapeWrapper

abstract class BaseMapShape(
    override val mapObjectComponent: MapShapeComponent
) : MapShapeWrapper<MapView>, MapViewShape
