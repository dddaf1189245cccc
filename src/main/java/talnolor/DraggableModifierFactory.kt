/*
 * Builds a scroll-gesture modifier for a DragState. It takes its direction from the layout
 * direction and the state's orientation, and routes deltas through helpers that are remembered and
 * keyed on the state.
 */
package talnolor

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

class DraggableModifierFactory(
    private val state: DragState,
    private val enabled: Boolean,
    private val interactionSource: haf.dlb
) {
    @Composable
    fun create(): Modifier {
        val layoutDirection = LocalLayoutDirection.current
        var isRtl = if (layoutDirection == LayoutDirection.Rtl) true else false
        val orientation = state.orientation.value
        // reverse is false only for horizontal orientation in a right-to-left layout; every
        // vertical case and any left-to-right layout gives true.
        var reverse = orientation == Orientation.Vertical || !isRtl
        val deltaConsumer = remember(state) { DragDeltaConsumer(state) }
        val scrollableState = rememberScrollableState(deltaConsumer)
        val zoomState = remember(scrollableState, state) { ZoomDragState(scrollableState, state) }
        return androidx.compose.foundation.gestures.i.b(
            zoomState,
            orientation,
            if (enabled && state.maxScroll.floatValue != 0.0f) true else false,
            reverse,
            interactionSource
        )
    }
}
