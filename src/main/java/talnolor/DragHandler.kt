package talnolor

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Forwards long-press drag gestures to the given reorder state; each callback is passed through
 * unchanged, so the state alone decides how a drag moves items.
 */
class DragHandler(val dragState: ReorderState) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // Dragging starts after a long press; the drag state is told when it starts, ends or is cancelled
        detectDragGesturesAfterLongPress(
            onDragStart = dragState::onDragStart,
            onDragEnd = dragState::onDragEnd,
            onDragCancel = dragState::onDragInterrupted,
            onDrag = { change, dragAmount -> dragState.onDrag(change, dragAmount) },
        )
    }
}
