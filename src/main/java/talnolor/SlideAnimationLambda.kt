/*
 * Draw callback that paints two track segments through ProgressIndicator and then draws the
 * wrapped content on top. The current progress value marks the end of the first segment. The
 * second segment starts after a gap equal to offset as a fraction of the height, with the width
 * added when direction is nonzero and the area is not wider than tall.
 */
package talnolor

import androidx.compose.ui.graphics.drawscope.DrawScope

import kotlin.jvm.internal.Lambda

class SlideAnimationLambda(
    val direction: Int,
    val offset: Float,
    val progress: () -> Float,
    val durationIn: Long,
    val durationOut: Long,
    val content: (DrawScope) -> Unit
) :
    Lambda<Any>(1),
    (Any) -> Any {

    override fun invoke(o: Any): Any {
        val scope = o as DrawScope
        val w = SizeValue.getWidth(scope.size)
        val off = if (direction != 0 && !(SizeValue.getWidth(scope.size) > SizeValue.getHeight(
                scope.size
            ))
        ) {
            offset + scope.toPx(w)
        } else {
            offset
        }
        // The gap is the offset divided by the height in pixels. For example, off = 20 with a
        // height of 200 gives a fraction of 0.1.
        val fraction = off / scope.toPx(SizeValue.getHeight(scope.size))
        val current = progress.invoke()
        // With current = 0.5 and fraction = 0.1, start is 0.6, leaving a gap from 0.5 to 0.6. The
        // min caps the gap at current itself.
        val start = kotlin.math.min(current, fraction) + current
        // The remaining segment is skipped once start passes 1. For example, current = 0.95 and
        // fraction = 0.1 give 1.05, so nothing is drawn.
        if (start <= 1.0f) {
            ProgressIndicator.drawTrack(
                scope,
                start,
                1.0f,
                durationIn,
                w,
                direction
            )
        }
        ProgressIndicator.drawTrack(
            scope,
            0.0f,
            current,
            durationOut,
            w,
            direction
        )
        // The content is drawn after both tracks, so it paints over them.
        content.invoke(scope)
        return Unit
    }
}
