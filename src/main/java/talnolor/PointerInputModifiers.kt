/*
 * Modifier extensions that append a suspending pointer-input element keyed by one value; the
 * deprecated variant first wraps a plain suspend lambda in a PointerInputEventHandler.
 * defaultPointerEvent is a shared state holding an empty list and null.
 */
package talnolor

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendPointerInputElement

val defaultPointerEvent = PointerState(emptyList(), null)

fun Modifier.pointerInput(
    key: Any?,
    pointerInputEventHandler: PointerInputEventHandler,
): Modifier = this then SuspendPointerInputElement(
    pointerInputEventHandler = pointerInputEventHandler,
    key1 = key,
)

@DeprecatedApi
fun Modifier.suspendPointerInput(
    key: Any?,
    pointerInputEventHandler: suspend PointerInputScope.() -> Unit,
): Modifier = this then SuspendPointerInputElement(
    pointerInputEventHandler = PointerInputEventHandler(pointerInputEventHandler),
    key1 = key,
)
