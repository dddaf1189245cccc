/*
 * Draws a bottom sheet that slides vertically inside its container, placed by a y offset derived
 * from a FlyoutState and the measured container and content heights. When the target changes, a
 * pending flag is set, and the next global positioning animates an Animatable toward the new
 * target. While dragging, the sheet follows a raw drag offset instead. On release, either the
 * fling direction or the nearest state is chosen, the Animatable jumps to the finger position, and
 * the choice goes to onStateChange. The new offset only applies once the caller passes that state
 * back in.
 */
package talnolor

import android.view.ViewConfiguration
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

@Composable
fun FlyoutSheet(
    state: FlyoutState,
    peekHeightPx: Int,
    expandable: Boolean,
    flyout: Flyout,
    host: FlyoutHost,
    onStateChange: (FlyoutState) -> Unit,
    onVisibleHeightChange: (Float) -> Unit
) {
    // Both heights start at 0 until the first size callbacks arrive, so early offsets are computed
    // against an empty container.
    var containerHeight by remember { mutableIntStateOf(0) }
    var contentHeight by remember { mutableIntStateOf(0) }

    // Recomputed when state or contentHeight changes; containerHeight is snapshot state read
    // inside derivedStateOf, so its changes are tracked too.
    val targetOffset by remember(state, contentHeight) {
        derivedStateOf { calculateSheetOffset(state, containerHeight, contentHeight, peekHeightPx) }
    }

    // Seeded once from the first target and otherwise only reset when a drag starts.
    var dragOffset by remember { mutableFloatStateOf(targetOffset) }
    var isDragging by remember { mutableStateOf(false) }
    var animationPending by remember { mutableStateOf(false) }
    // Drives the offset whenever no drag is active.
    val animatedOffset = remember { Animatable(targetOffset) }

    val draggableState = rememberDraggableState { delta ->
        dragOffset += delta
    }

    val configuration = LocalConfiguration.current
    // Reruns on a new target or a rotation and reports the visible height, e.g. container 1000 and
    // target 700 give 300.
    LaunchedEffect(targetOffset, configuration.orientation) {
        // The sheet is moved to the new target on its next placement
        animationPending = true
        onVisibleHeightChange(containerHeight - targetOffset)
    }

    val scope = rememberCoroutineScope()
    // Platform minimum fling speed in pixels per second; slower releases settle on the nearest
    // state.
    val minFlingVelocity = ViewConfiguration.get(LocalContext.current).scaledMinimumFlingVelocity

    FlyoutContainer(
        modifier = Modifier
            .onSizeChanged { containerHeight = it.height }
            .offset {
                // While dragging the sheet follows the finger, otherwise the animated value
                IntOffset(0, (if (isDragging) dragOffset else animatedOffset.value).roundToInt())
            }
            .clip(
                RoundedCornerShape(
                    topStart = AppTheme.shapes.sheet.cornerRadius,
                    topEnd = AppTheme.shapes.sheet.cornerRadius
                )
            )
            .background(AppTheme.colors.surface.background, RectangleShape)
            .draggable(
                state = draggableState,
                orientation = Orientation.Vertical,
                onDragStarted = {
                    animationPending = false
                    animatedOffset.stop()
                    dragOffset = animatedOffset.value
                    isDragging = true
                },
                onDragStopped = { velocity ->
                    val nextState = when {
                        // Negative velocity means upward; a fast upward fling expands only when
                        // the sheet is expandable.
                        expandable && velocity < -minFlingVelocity -> FlyoutState.EXPANDED
                        velocity > minFlingVelocity -> FlyoutState.COLLAPSED
                        else -> FlyoutState.entries.minBy {
                            abs(calculateSheetOffset(it, containerHeight, contentHeight, peekHeightPx) - dragOffset)
                        }
                    }
                    animatedOffset.snapTo(dragOffset)
                    isDragging = false
                    onStateChange(nextState)
                    if (nextState == state) scope.launch { animatedOffset.animateTo(targetOffset) }
                }
            )
            .onGloballyPositioned {
                // Clearing the flag first means each target change starts only one animation, once
                // the layout holds the new sizes.
                if (animationPending) {
                    animationPending = false
                    scope.launch { animatedOffset.animateTo(targetOffset) }
                }
            }
    ) {
        // Content height feeds the last two offset cases, which size the sheet to its content.
        Box(modifier = Modifier.onSizeChanged { contentHeight = it.height }) {
            FlyoutBody(flyout, host)
        }
    }
}

/**
 * Vertical offset of the sheet inside a container of [containerHeight] for the given [state].
 */
fun calculateSheetOffset(state: FlyoutState, containerHeight: Int, contentHeight: Int, peekHeightPx: Int): Float =
    when (state.ordinal) {
        // Ordinal 0 pushes the sheet fully below the container.
        0 -> containerHeight.toFloat()
        // Ordinal 1 shows exactly the peek height.
        1 -> containerHeight.toFloat() - peekHeightPx.toFloat()
        2 -> {
            // Shows half the content, capped at the container, but never less than the peek:
            // container 1000, content 600 and peek 200 give max(300, 200) = 300, so the offset is
            // 700.
            val peekVisibleHalf = max(min(contentHeight, containerHeight) / 2f, peekHeightPx.toFloat())
            containerHeight.toFloat() - peekVisibleHalf
        }
        // Shows the whole content up to the container height: content 600 in 1000 gives an offset
        // of 400, and content 1200 gives 0.
        3 -> containerHeight.toFloat() - min(contentHeight, containerHeight).toFloat()
        else -> throw NoWhenBranchMatchedException()
    }

/**
 * Flips EXPANDED to COLLAPSED; every other state, COLLAPSED included, becomes EXPANDED.
 */
fun MutableState<FlyoutState>.toggleExpanded() {
    value = if (value == FlyoutState.EXPANDED) FlyoutState.COLLAPSED else FlyoutState.EXPANDED
}
