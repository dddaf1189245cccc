/*
 * Pointer input handler that passes every gesture to overscrollPointerCoroutine, sharing the same
 * effect instance.
 */
package talnolor

import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Tracks the id and position of the pressed pointer for the overscroll effect.
 */
internal class OverscrollPointerHandler(
    private val effect: AndroidEdgeEffectOverscrollEffect,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // awaitEachGesture restarts the block for each new gesture, so tracking runs once per
        // gesture from its first down until all pointers lift.
        awaitEachGesture {
            overscrollPointerCoroutine(
                effect = effect,
                awaitPointerEventScope = this
            )
        }
    }
}
