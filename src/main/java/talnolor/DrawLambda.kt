/*
 * Draws a horizontal track centred vertically on the canvas. A thumb position comes from
 * state.trackLength(). The track is drawn as up to two rounded segments around a gap at that
 * position. Tick dots for state.positions are drawn outside that gap. When onPositionChanged is
 * set, it is called at the right end of the segment after the thumb, and the last tick is skipped.
 */
package talnolor

internal class DrawLambda(
    private val state: IndicatorState,
    private val startColor: Long,
    private val endColor: Long,
    private val selectedColor: Long,
    private val defaultColor: Long,
    private val spacing: Float,
    private val strokeWidth: Float,
    private val onPositionChanged: ((CanvasScope, Point) -> Unit)?,
    private val style: IndicatorStyle
) : Function1<CanvasScope, Unit> {
    override fun invoke(scope: CanvasScope) {
        val positions = state.positions
        val t0 = state.trackLength()
        val trackHeight = scope.toDp(state.startIndicator.value())
        val noGap = scope.toDp(0)
        val thumbWidth = scope.toDp(state.endIndicator.value())
        val trackStart = Point(0f, scope.center.y)
        val trackEnd = Point(scope.size.width, scope.center.y)
        val trackHeightPx = scope.toPx(trackHeight)
        // Thumb x is the canvas width scaled by t0 from the left edge; with a 200px width and t0 =
        // 0.25 it sits at x = 50.
        val thumb = Point((trackEnd.x - trackStart.x) * t0 + trackStart.x, scope.center.y)
        val rangeStart = Point((trackEnd.x - trackStart.x) * 0f + trackStart.x, scope.center.y)
        val cornerRadius = trackHeightPx / 2
        val insideCornerRadius = scope.toPx(strokeWidth)

        // Free space kept on each side of the thumb
        val gap = if (spacing.compareTo(0f) > 0) {
            scope.toPx(noGap)
            scope.toPx(spacing)
            val halfThumb = scope.toPx(thumbWidth) / 2
            // The gap is spacing plus half the thumb width in pixels; spacing 4px and thumb width
            // 10px give 9px on each side.
            scope.toPx(spacing) + halfThumb
        } else {
            0f
        }

        // Track part after the thumb
        if (thumb.x < trackEnd.x - gap - cornerRadius) {
            val segmentStart = thumb.x + gap
            val endX = trackEnd.x
            TrackDrawing.drawTrack(
                scope,
                Point(segmentStart, 0f),
                Extent(endX - segmentStart, trackHeightPx),
                startColor,
                insideCornerRadius,
                cornerRadius
            )
            onPositionChanged?.invoke(scope, Point(endX - cornerRadius, scope.center.y))
        }

        // Track part before the thumb
        val activeWidth = thumb.x - gap - 0f
        // Drawn only when wider than cornerRadius; the two radii are passed in the opposite order
        // from the segment after the thumb.
        if (activeWidth > cornerRadius) {
            TrackDrawing.drawTrack(
                scope,
                Point(0f, 0f),
                Extent(activeWidth, trackHeightPx),
                endColor,
                cornerRadius,
                insideCornerRadius
            )
        }

        // Ticks are placed between points inset by cornerRadius from each end of the track.
        val tickStart = Point(trackStart.x + cornerRadius, trackStart.y)
        val tickEnd = Point(trackEnd.x - cornerRadius, trackEnd.y)
        rangeStart.x
        rangeStart.x
        val gapStart = thumb.x - gap
        val gapEnd = thumb.x + gap

        for ((index, position) in positions.withIndex()) {
            // The last position is left out when onPositionChanged draws the track end
            if (onPositionChanged == null || index != positions.lastIndex) {
                // Positions above t0 or below 0 get selectedColor, all others defaultColor.
                val isOutside = position > t0 || position < 0f
                val center = Point(interpolate(position, tickStart, tickEnd).x, scope.center.y)
                val x = center.x
                // Positions inside the thumb gap are not drawn
                if (!(x >= gapStart) || !(x <= gapEnd)) {
                    val color = ColorValue(if (isOutside) selectedColor else defaultColor)
                    val radius = scope.toPx(TrackDrawing.tickSize) / 2f
                    scope.drawCircle(color.value, radius, center)
                }
            }
        }
    }
}
