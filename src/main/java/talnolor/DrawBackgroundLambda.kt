/*
 * Draws the node's content and then overlays a rounded rectangle painted with the brush. It picks
 * one of three ways to draw it from the useImage flag and a comparison of corner radii.
 */
package talnolor

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect

/**
 * Draws the content and then a rounded rectangle with the brush on top of it: filled, clipped to
 * the inset border area when the corner radius is smaller than [cornerRadius], or stroked otherwise.
 */
public class DrawBackgroundLambda(
    private val useImage: Boolean,
    private val painter: Brush,
    private val size: CornerRadius,
    private val cornerRadius: Float,
    private val inset: Float,
    private val offset: Offset,
    private val imageSize: Size,
    private val colorFilter: Stroke
) : (ContentDrawScope) -> Unit {

    override fun invoke(scope: ContentDrawScope) {
        // The content is drawn first, so every rectangle variant below is painted on top of it.
        scope.drawContent()
        if (useImage) {
            // Fills the whole bounds with the size radius and ignores inset, offset, imageSize and
            // the stroke.
            scope.drawRoundRect(painter, cornerRadius = size)
        } else {
            // Only the x radius is compared. For example, an x radius of 4 against cornerRadius 8
            // takes the clipped branch.
            if (size.x < cornerRadius) {
                // Difference cuts out the inner rectangle inset from every edge, so the fill shows
                // only in a band of width inset. For example, with a 100×50 scope and inset 8, the
                // fill stays outside (8,8)-(92,42).
                scope.clipRect(
                    inset,
                    inset,
                    scope.size.width - inset,
                    scope.size.height - inset,
                    ClipOp.Difference
                ) {
                    scope.drawRoundRect(painter, cornerRadius = this@DrawBackgroundLambda.size)
                }
            } else {
                // Placed at offset with imageSize, with the radius reduced by cornerRadius through
                // shrink.
                scope.drawRoundRect(
                    painter,
                    topLeft = offset,
                    size = imageSize,
                    cornerRadius = size.shrink(cornerRadius),
                    style = colorFilter,
                )
            }
        }
    }
}
