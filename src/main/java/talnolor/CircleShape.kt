/*
 * Adapts a MapCircle to MapShapeComponent by reading its center, width, background and foreground
 * colors, highlight flag, style and radius once, at construction. The z-index is raised by 1005,
 * so a circle at 3 becomes 1008. Outline width and outline z-index start at 0, and id is always
 * null.
 */
package talnolor

import de.talnolor.maps.MapCircle
import de.talnolor.maps.ShapeStyle
import de.talnolor.maps.marker.MapShapeComponent
import de.talnolor.model.GeoPoint

class CircleShape internal constructor(circle: MapCircle) : MapShapeComponent {
    override val id: String?
        get() = null

    val center: GeoPoint = circle.getCenter()
    public override var isVisible = true
    public override var width: Float = circle.getWidth()
    public override var zIndex: Float = circle.getZIndex() + 1005
    public override var color: Int = circle.getColorBg()
    public override var hasOutline: Boolean = circle.getHighlight()
    public override var outlineColor: Int = circle.getColorFg()
    public override var outlineWidth: Float = 0f
    public override var outlineZIndex: Float = 0f
    public override var style: ShapeStyle = circle.getStyle()
    val radius: Float = circle.getRadius()
    val invalidator = ShapeInvalidator(this)

    override fun markInvalid() {
        invalidator
    }

    override fun remove() {
        invalidator
    }
}
