/*
 * Adapts a MapShapeMarker to the map's shape interface. build creates a PolylinePainter from the
 * marker's points, width, colour, optional outline, layer and style, stores it on the marker and
 * adds it to the MapView's shape layer. Because the painter is cached on the marker, later build
 * calls add nothing. markInvalid and remove are forwarded to the marker.
 */
package talnolor

import android.content.Context
import android.graphics.Color
import de.talnolor.haconmap.view.MapView
import de.talnolor.maps.marker.MapShapeComponent

class MapShapeObject(mapObjectComponent: MapShapeMarker) : BaseMapShape(mapObjectComponent) {
    val mapObjectComponent2: MapShapeMarker

    init {
        mapObjectComponent2 = mapObjectComponent
    }

    /**
     * Null until a painter has been stored on the marker, for example by build.
     */
    override fun getMapObject(): MapObject? {
        return mapObjectComponent2.polyline
    }

    override fun build(context: Context, map: Any) {
        // map must be a MapView; any other object makes this cast throw ClassCastException.
        val mapView = map as MapView
        val polyline = mapObjectComponent2.polyline
        if (polyline == null) { // not yet built
            val shape: PolylinePainter
            // Shapes without an outline get an outline width of 0 and a placeholder colour of
            // black.
            shape = if (mapObjectComponent2.hasOutline) {
                PolylinePainter(mapObjectComponent2.points, mapObjectComponent2.width, mapObjectComponent2.color, mapObjectComponent2.outlineWidth, mapObjectComponent2.outlineColor)
            } else {
                PolylinePainter(mapObjectComponent2.points, mapObjectComponent2.width, mapObjectComponent2.color, 0f, Color.BLACK)
            }
            // Storing the painter before adding it is what makes a second build call skip the
            // whole block.
            mapObjectComponent2.polyline = shape
            shape.layer = mapObjectComponent2.layer
            shape.applyStyle(mapObjectComponent2.style)
            mapView.shapeLayer.addShape(shape)
        }
    }

    override fun getMapObjectComponent(): MapShapeComponent {
        return mapObjectComponent2
    }

    override fun markInvalid() {
        mapObjectComponent2.markInvalid()
    }

    override fun remove() {
        mapObjectComponent2.remove()
    }
}
