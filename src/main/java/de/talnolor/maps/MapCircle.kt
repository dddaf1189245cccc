package de.talnolor.maps

import de.talnolor.model.GeoPoint

/**
 * Defaults to a dashed stroke at zIndex 0, unhighlighted.
 */
data class MapCircle(
    /** The center coordinates of this circle */
    val center: GeoPoint,
    /** The circle's radius */
    val radius: Float,
    override val colorBg: Int,
    override var width: Float,
    override var style: ShapeStyle = ShapeStyle.DASHED_STROKED,
    override var zIndex: Int = 0,
    override var highlight: Boolean = false,
) : MapShape {
    /**
     * Only the background colour is configurable; the foreground is always 0.
     */
    override val colorFg: Int
        get() = 0
}
