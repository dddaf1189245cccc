/*
 * Draws a load indicator over the enclosing Box: when visible, an overlay sized to the parent is
 * clipped to the shape, filled with the theme's overlay color, and FloatField is centered in it
 * with the given progress, stroke width and line color.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

@Composable
fun BoxScope.LoadStateIndication(
	progress: Float?,
	strokeWidth: Float,
	visible: Boolean,
	shape: Shape = RectangleShape,
	lineColor: Float = LoadStateIndicationDefaults.LineColor,
) {
	// When not visible nothing is composed, so the parent content stays uncovered.
	if (visible) {
		// clip comes before background so the rectangular fill is cut to the given shape.
		Box(
			modifier = Modifier.matchParentSize().clip(shape).background(LocalAppStyle.current.colors.background.overlay, RectangleShape),
			contentAlignment = Alignment.Center
		) {
			FloatField(progress, strokeWidth, lineColor)
		}
	}
}
