/*
 * Draw callback that draws a rectangle in color whenever either visibility flag is true, and draws
 * nothing when both are false.
 */
package talnolor

import kotlin.Unit

import androidx.compose.ui.graphics.drawscope.DrawScope

internal class VisibilityDrawLambda(
    val visibilityState: VisibilityState,
    val color: Long
) : UnaryFunction<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        if (visibilityState.primaryVisible.value || visibilityState.secondaryVisible.value) {
            drawScope.drawRect(
                color
            )
        }
    }
}
