/*
 * Adds drag handling to a Modifier by appending a DraggableElement that carries every drag
 * setting. It also supplies a remembered DraggableState whose delta callback always reaches the
 * caller's newest lambda.
 */
package talnolor

import androidx.compose.foundation.gestures.DraggableElement
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/**
 * The no-op defaults are shared vals, so every call that omits these callbacks passes the same
 * instances.
 */
internal val noOpOnDragStarted: suspend CoroutineScope.(startedPosition: Offset) -> Unit = {}
internal val noOpOnDragStopped: suspend CoroutineScope.(velocity: Float) -> Unit = {}

fun Modifier.draggable(
    state: DraggableState,
    orientation: Orientation,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    startDragImmediately: Boolean = false,
    onDragStarted: suspend CoroutineScope.(startedPosition: Offset) -> Unit = noOpOnDragStarted,
    onDragStopped: suspend CoroutineScope.(velocity: Float) -> Unit = noOpOnDragStopped,
    reverseDirection: Boolean = false
): Modifier {
    // The arguments are forwarded in declaration order, so their order must match
    // DraggableElement's constructor.
    return this.then(
        DraggableElement(
            state,
            orientation,
            enabled,
            interactionSource,
            startDragImmediately,
            onDragStarted,
            onDragStopped,
            reverseDirection
        )
    )
}

@Composable
fun rememberDraggableState(onDelta: (Float) -> Unit): DraggableState {
    // rememberUpdatedState follows the newest onDelta across recompositions. The state created
    // once by remember reads it on each delta, so the state is never recreated when the lambda
    // changes.
    val onDeltaState = rememberUpdatedState(onDelta)
    return remember { DraggableState { onDeltaState.value(it) } }
}
