/*
 * Draw lambda that paints the whole 0 to 1 track in mainColor at the stroke width. It then draws
 * up to two segments in secondColor at the spacing width, with their bounds taken from animated
 * values.
 */
package talnolor

class LineSegmentDrawer(
    val mainColor: Long,
    val mainStartSize: AnimationHolder.AnimatedValue,
    val mainEndSize: AnimationHolder.AnimatedValue,
    val secondColor: Long,
    val secondStartSize: AnimationHolder.AnimatedValue,
    val secondEndSize: AnimationHolder.AnimatedValue
) : (DrawingScope) -> Unit {
    override fun invoke(p1: DrawingScope) {
        val lineWidthPixel = p1.toPx(ProgressIndicators.strokeWidth)
        //background
        ProgressIndicators.drawArcSegment(p1, 0f, 1f, mainColor, lineWidthPixel)
        // progress path
        if (mainStartSize.state.value - mainEndSize.state.value > 0f) {
            ProgressIndicators.drawArcSegment(p1, mainStartSize.state.value, mainEndSize.state.value, secondColor, p1.toPx(ProgressIndicators.spacing))
        }
        if (secondStartSize.state.value - secondEndSize.state.value > 0f) {
            ProgressIndicators.drawArcSegment(p1, secondStartSize.state.value, secondEndSize.state.value, secondColor, p1.toPx(ProgressIndicators.spacing))
        }
    }
}
