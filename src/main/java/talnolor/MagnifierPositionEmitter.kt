/*
 * Applies each emitted magnifier position to an Animatable, animating some moves and snapping the
 * rest.
 */
package talnolor

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MagnifierPositionEmitter(private val animatable: Animatable<Offset, AnimationVector2D>, private val scope: CoroutineScope) : FlowCollector<Offset> {
    override suspend fun emit(position: Offset) {
        val animatableValue = animatable.value

        // Only a change in y between two specified offsets animates. The animation runs in a newly
        // launched coroutine, so emit returns at once. Horizontal-only moves and unspecified
        // offsets snap immediately.
        if (animatableValue.isSpecified && position.isSpecified && animatableValue.y != position.y) {
            scope.launch { magnifierPositionAnimation(animatable, position) }
        } else {
            animatable.snapTo(position)
        }
    }
}
