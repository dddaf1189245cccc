package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Content of a CanvasLvl2 block: renders the journey header inside a canvas layer.
 */
class CanvasContentLambda2(
    private val strokeWidth: Float,
    private val brush: MutableState<*>,
    private val shape: ConnectionOverviewFragment,
    private val colorA: MutableState<*>,
    private val colorB: MutableState<*>,
    private val colorC: MutableState<*>,
    ) {
    @Composable
    fun CanvasLvl2Scope.CanvasContent() {
        CanvasLayer {
            // The stroke width, brush, shape and three colour states are passed unchanged, so
            // state changes in them recompose the header.
            JourneyHeaderContent(strokeWidth, brush, shape, colorA, colorB, colorC)
        }
    }
}
