/*
 * Turns pointer hover events into paired HoverInteraction.Enter and Exit emissions on a
 * MutableInteractionSource. onPointerEvent acts only in the Main pass and launches emitEnter or
 * emitExit in the node's coroutine scope. hoverInteraction remembers the open Enter, so a second
 * Enter is skipped and each Exit refers to it. Detach or cancelled input closes an open Enter
 * without suspending.
 */
package talnolor

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.launch

class HoverableNode : Modifier.Node(), PointerInputModifierNode {
  /**
   * Must be assigned before the first pointer event arrives, since it is lateinit.
   */
  lateinit var interactionData: MutableInteractionSource

  var hoverInteraction: HoverInteraction.Enter? = null

  suspend fun emitEnter() {
    if (hoverInteraction == null) {
      val interaction = HoverInteraction.Enter()
      interactionData.emit(interaction)
      hoverInteraction = interaction
    }
  }

  suspend fun emitExit() {
    hoverInteraction?.let { interaction ->
      interactionData.emit(HoverInteraction.Exit(interaction))
      hoverInteraction = null
    }
  }

  /**
   * Uses tryEmit because its callers cannot suspend; the state is cleared whether or not the emit
   * succeeds.
   */
  fun disposeHover() {
    hoverInteraction?.let { interaction ->
      interactionData.tryEmit(HoverInteraction.Exit(interaction))
      hoverInteraction = null
    }
  }

  override fun onDetach() {
    disposeHover()
  }

  override fun onCancelPointerInput() {
    disposeHover()
  }

  override fun onPointerEvent(
    pointerEvent: PointerEvent,
    pass: PointerEventPass,
    size: IntSize
  ) {
    if (pass != PointerEventPass.Main) {
      return
    }

    when (pointerEvent.type) {
      PointerEventType.Enter -> {
        coroutineScope.launch { emitEnter() }
      }
      PointerEventType.Exit -> {
        coroutineScope.launch { emitExit() }
      }
    }
  }
}
