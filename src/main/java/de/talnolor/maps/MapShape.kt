package de.talnolor.maps

/**
 * A shape that the map draws (a line or a circle): its colours, stroke and place among the other
 * shapes. Colours are ARGB values.
 */
interface MapShape {
    /** The colour of the shape's outer stroke. */
    val colorBg: Int

    /** The colour of the shape's inner stroke. */
    val colorFg: Int

    /** The stroke width. */
    var width: Float

    /** The stroke pattern. */
    var style: ShapeStyle

    /** Shapes with a higher index are drawn over those with a lower one. */
    var zIndex: Int

    /** Whether the shape is drawn highlighted. */
    var highlight: Boolean
}
