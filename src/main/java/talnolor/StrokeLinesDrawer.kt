/*
 * Draws a linear progress bar: a full-length track in trackColor, then the indicator from 0 to
 * progress in indicatorColor on top of it.
 */
package talnolor

import kotlin.Unit

import androidx.compose.ui.graphics.drawscope.DrawScope

class StrokeLinesDrawer(
    @JvmField val progress: Float,
    @JvmField val trackColor: Long,
    @JvmField val indicatorColor: Long,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val trackWidth = with(scope) { ProgressIndicators.strokeWidth.toPx() }
        ProgressIndicators.drawLinearIndicator(scope, 0.0f, 1.0f, trackColor, trackWidth)
        // The indicator's width comes from spacing, not from strokeWidth.
        val indicatorWidth = with(scope) { ProgressIndicators.spacing.toPx() }
        ProgressIndicators.drawLinearIndicator(scope, 0.0f, progress, indicatorColor, indicatorWidth)
    }
}
