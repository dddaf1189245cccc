/*
 * Follows one gesture from first press until every pointer lifts, keeping the effect's h and b set
 * to the id and position of a single tracked pointer.
 */
package talnolor

import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId

internal suspend fun overscrollPointerCoroutine(
    effect: AndroidEdgeEffectOverscrollEffect,
    awaitPointerEventScope: AwaitPointerEventScope
) {
    // requireUnconsumed = false lets a down already consumed by another handler still start
    // tracking.
    val firstEvent = awaitPointerEventScope.awaitFirstDown(
        requireUnconsumed = false
    )

    effect.h = firstEvent.id
    effect.b = firstEvent.position

    var done = false
    while (!done) {
        val hitTest = awaitPointerEventScope.awaitPointerEvent(PointerEventPass.Main)
        val changes = hitTest.changes
        val activeEvents = changes.filter { it.pressed }
        // The same pointer is kept while it stays pressed; if it lifts, tracking moves to the
        // first other pressed pointer.
        val current = activeEvents.find { it.id == effect.h } ?: activeEvents.firstOrNull()
        if (current != null) {
            effect.h = current.id
            effect.b = current.position
        }
        // The loop ends on the first event in which no pointer is pressed.
        done = activeEvents.isEmpty()
    }
    effect.h = PointerId(-1L) // reset it
}
