package talnolor

import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import de.talnolor.maps.ShapeStyle
import de.talnolor.model.GeoPoint

/**
 * The drawing values of a circle on the map; [toCircleOptions] turns them into Google Maps circle
 * options. The radius is in metres, the width in pixels.
 */
class CircleShapeBuilder : MapObjectComponent {
    var center: GeoPoint? = null
    var radius = 0f
    var fillColor = 0
    var strokeColor = 0
    var width = 0f
    override var zIndex = 0f
    var clickable = false
    var visible = true
    var style: ShapeStyle? = null

    fun toCircleOptions(): CircleOptions {
        val options = CircleOptions()
            .radius(radius.toDouble())
            .fillColor(fillColor)
            .strokeColor(strokeColor)
            .strokeWidth(width)
            .zIndex(zIndex)
            .clickable(clickable)
            .visible(visible)
            .strokePattern(ShapeStylePatterns.toPattern(style))
        center?.let { options.center(LatLng(it.getLatitude(), it.getLongitude())) }
        return options
    }
}
