/*
 * Detects taps with a press callback and handles one gesture per loop pass. Each pass starts
 * `pressState.u()`, consumes the change from `dwg.c` and may run the press callback. It then waits
 * via `dwg.g`. A null result runs `pressState.b()`. Otherwise the change is consumed,
 * `pressState.m()` runs and onTap gets its position.
 */
package talnolor

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun PointerInputScope.detectTapAndPress(
    pointerInputBlock: suspend PressGestureScope.(Offset) -> Unit = dwg.a_4,
    onTap: (Offset) -> Unit,
    pressState: amd
) = coroutineScope {
    // Captured so that jobs launched inside awaitEachGesture belong to this coroutineScope, which
    // waits for them before returning.
    val scope = this
    awaitEachGesture {
        tapAndPress(scope, pointerInputBlock, onTap, pressState)
    }
}

private suspend fun AwaitPointerEventScope.tapAndPress(
    scope: CoroutineScope,
    pointerInputBlock: suspend PressGestureScope.(Offset) -> Unit,
    onTap: (Offset) -> Unit,
    pressState: amd
) {

    val resetJob = scope.launch(start = CoroutineStart.UNDISPATCHED) {
        pressState.u()
    }

    val down = dwg.c(this).also {
        it.consume()
    }


    // The press callback only runs when one was given
    val children = pointerInputBlock !== dwg.a_4
    when {
        children -> dwg.e(scope, resetJob) {
            pointerInputBlock(pressState, down.position)
        }
    }

    val upOrCancel = dwg.g(this, PointerEventPass.Main)

    when (upOrCancel) {
        null -> {
            dwg.e(scope, resetJob) { pressState.b() }
        }
        else -> {
            upOrCancel.also {
                it.consume()
            }
            dwg.e(scope, resetJob) { pressState.m() }
            onTap(upOrCancel.position)
        }
    }
}
