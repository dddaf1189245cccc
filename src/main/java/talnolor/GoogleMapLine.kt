package talnolor

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import de.talnolor.maps.MapLine
import de.talnolor.maps.ShapeStyle
import de.talnolor.model.GeoPoint

/**
 * A [MapLine] drawn as two Google Maps polylines: the line itself in the foreground colour and,
 * below it, a wider outline in the background colour. The values are kept while no polylines
 * exist (the map is not ready) and written through to the polylines once they do.
 */
class GoogleMapLine(
    val mapLine: MapLine,
    var polyline: Polyline?,
    var outline: Polyline?
) : MapObjectComponent {

    private var lineWidth = polyline?.width ?: 0f
    private var outlineWidth = outline?.width ?: 0f
    private var lineZIndex = polyline?.zIndex ?: 0f
    private var outlineZIndex = outline?.zIndex ?: 0f
    private var visible = polyline?.isVisible ?: true
    private var style: ShapeStyle? = null

    /** Only an enabled line is shown. */
    var enabled = true
        set(value) {
            field = value
            applyVisibility()
        }

    var points: List<GeoPoint> = mapLine.lineAsList

    override val zIndex: Float
        get() = polyline?.zIndex ?: lineZIndex

    fun setWidth(width: Float) {
        lineWidth = width
        polyline?.width = width
    }

    fun setOutlineWidth(width: Float) {
        outlineWidth = width
        outline?.width = width
    }

    fun setZIndex(zIndex: Float) {
        lineZIndex = zIndex
        polyline?.zIndex = zIndex
    }

    fun setOutlineZIndex(zIndex: Float) {
        outlineZIndex = zIndex
        outline?.zIndex = zIndex
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
        applyVisibility()
    }

    /** The style's pattern applies to the line; the outline stays solid. */
    fun setStyle(style: ShapeStyle?) {
        this.style = style
        polyline?.pattern = ShapeStylePatterns.toPattern(style)
    }

    fun toLatLngList(): List<LatLng> = points.map { LatLng(it.getLatitude(), it.getLongitude()) }

    /** Adds the outline and the line to [map], unless they are there already. */
    fun addToMap(map: GoogleMap) {
        if (outline == null) {
            outline = map.addPolyline(
                PolylineOptions()
                    .addAll(toLatLngList())
                    .width(outlineWidth)
                    .color(mapLine.colorBg)
                    .zIndex(outlineZIndex)
                    .visible(visible && enabled)
            )
        }
        if (polyline == null) {
            polyline = map.addPolyline(
                PolylineOptions()
                    .addAll(toLatLngList())
                    .width(lineWidth)
                    .color(mapLine.colorFg)
                    .zIndex(lineZIndex)
                    .visible(visible && enabled)
                    .pattern(ShapeStylePatterns.toPattern(style))
            )
        }
    }

    fun remove() {
        polyline?.remove()
        outline?.remove()
        polyline = null
        outline = null
    }

    private fun applyVisibility() {
        polyline?.isVisible = visible && enabled
        outline?.isVisible = visible && enabled
    }
}
