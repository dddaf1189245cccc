/*
 * Settles a flyout after a drag or fling by choosing an anchor state and animating the offset to
 * it. HIDDEN is never a candidate, and HALF_EXPANDED is dropped when skipHalfExpanded is set. Each
 * remaining state gets an offset computed from the current layout and container heights. The
 * target is picked by velocity or by proximity, and the animation starts from the live offset
 * before onSettled reports the state.
 */
package talnolor

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import kotlin.math.abs

internal class FlyoutAnchorSnap(
    private val skipHalfExpanded: Boolean,
    private val velocityThreshold: Int,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val onSettled: (FlyoutState) -> Unit,
    private val anchorThreshold: Int,
    private val sizeState: IntStateHolder,
    private val offsetState: IntStateHolder,
    private val offsetValue: FloatState,
    private val isAnimating: MutableState<Boolean>,
) {

    suspend operator fun invoke(velocity: Float) {
        val availableStates = (FlyoutState.entries - FlyoutState.HIDDEN).toMutableSet()
        if (skipHalfExpanded) {
            availableStates.remove(FlyoutState.HALF_EXPANDED)
        }

        // The list is sorted from largest to smallest offset, so the fling branches can find
        // neighbours by index. For example, the offsets might be [800, 400, 0] with a current
        // offset of 500.
        val stateToOffset = availableStates.map { state ->
            state to computeOffset(
                state = state,
                layoutHeight = sizeState.intValue,
                containerHeight = offsetState.intValue,
                anchorThreshold = anchorThreshold
            )
        }.sortedByDescending { it.second }
        val currentOffset = offsetValue.floatValue

        // A fast fling moves to the next anchor in its direction, otherwise the nearest anchor wins
        val targetState = if (abs(velocity) > velocityThreshold) {
            if (velocity < 0) {
                // For [800, 400, 0] at 500 this picks 400. When no anchor lies below the current
                // offset, it falls back to the smallest one.
                val startIndex = stateToOffset.indexOfFirst { it.second < currentOffset }
                    .takeIf { it != -1 } ?: stateToOffset.lastIndex

                stateToOffset[startIndex]
            } else {
                // At 500 this picks 800. When no anchor lies above, -1 is coerced to index 0, the
                // largest offset.
                val startIndex = stateToOffset.indexOfLast { it.second > currentOffset }
                    .coerceAtLeast(0)

                stateToOffset[startIndex]
            }
        } else {
            // Only this branch can yield null, when no states remain, and the method then returns
            // without animating.
            stateToOffset.minByOrNull { abs(it.second - currentOffset) }
        } ?: return

        isAnimating.value = false
        // Snapping first makes the animation start from the dragged position.
        offsetAnimatable.snapTo(offsetValue.floatValue)
        offsetAnimatable.animateTo(
            targetValue = targetState.second,
            initialVelocity = velocity
        )
        // Runs only after animateTo completes, because a cancelled animation throws first.
        onSettled(targetState.first)
    }
}
