package talnolor

import androidx.compose.foundation.gestures.DragScope
import androidx.compose.material3.SliderState

/**
 * Marks this slider as dragging and runs [dragBlock] on its drag scope under its mutator mutex
 * with [MutatePriority.UserInput]; the flag is cleared once the block has returned.
 */
suspend fun SliderState.SliderDragCoroutine(dragBlock: suspend DragScope.() -> Unit) {
    mutatorMutex.mutateWith(dragScope, MutatePriority.UserInput) {
        isDragging = true
        try {
            dragBlock()
        } finally {
            // Also reached if the block throws or is cancelled, so the flag is always cleared.
            isDragging = false
        }
    }
}
