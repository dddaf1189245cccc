/*
 * Pointer input handler that reports, on each pointer event, whether the input is touch rather
 * than mouse.
 */
package talnolor

import kotlin.Unit
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class TouchModeSelectionHandler(
    val onTouchModeChanged: (Boolean) -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke(): Unit = awaitPointerEventScope {
        while (true) {
            // The Initial pass sees each event before children get it; the loop ends only when the
            // pointer scope is cancelled.
            val event = awaitPointerEvent(PointerEventPass.Initial)
            onTouchModeChanged(!event.isMouseEvent())
        }
    }
}
