/*
 * Watches positionState through a snapshot flow and passes each new Offset to a
 * MagnifierPositionEmitter that moves the animatable. The call suspends while collecting.
 */
package talnolor

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectMagnifierPosition(
    animatable: Animatable<Offset, AnimationVector2D>,
    positionState: State<Offset>,
) {
    snapshotFlow {
        positionState.value
    }.collect(MagnifierPositionEmitter(animatable, this))
}
