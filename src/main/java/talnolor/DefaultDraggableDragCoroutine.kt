/*
 * Runs the stored drag block under the draggable state's mutex at user-input priority, with the
 * state's own drag scope as the receiver.
 */
package talnolor

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DragScope

class DefaultDraggableDragCoroutine(
    val state: DraggableStateImpl,
    val dragState: suspend DragScope.() -> Unit) {
  suspend fun drag() {
    val mutex = state.mutex
    val dragScope = state.dragScope
    val priority = MutatePriority.UserInput
    mutex.mutateWith(dragScope, priority, dragState)
  }
}
