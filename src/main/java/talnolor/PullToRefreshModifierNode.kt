/*
 * Drives a pull-to-refresh indicator from nested scroll events. Scroll deltas build up in
 * dragOffset, and calculateDragOffset turns that into a damped indicatorOffset. Post-scroll then
 * snaps state to the indicator's share of the threshold. On fling the node either animates to 1
 * and calls onRefresh, or animates back to 0. When attached, state is set to match isRefreshing.
 */
package talnolor

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScrollModifierNode
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import kotlin.math.absoluteValue
import kotlin.math.pow
import kotlinx.coroutines.launch

/**
 * Share of the pulled distance that moves the indicator.
 */
private const val DRAG_MULTIPLIER = 0.5f

internal class PullToRefreshModifierNode(
    var isRefreshing: Boolean,
    var onRefresh: () -> Unit,
    var enabled: Boolean,
    var state: AnimatedFloat,
    var threshold: Dp
) : DelegatingNode(), CompositionLocalConsumerModifierNode, NestedScrollConnection {

    private val nestedScrollNode = nestedScrollModifierNode(this, null)
    private val indicatorOffset = mutableFloatStateOf(0f)
    private val dragOffset = mutableFloatStateOf(0f)

    /**
     * Recomputed on every read from the current density and rounded to whole pixels.
     */
    private val thresholdPx
        get() = with(currentValueOf(LocalDensity)) { threshold.roundToPx() }

    override fun onAttach() {
        // Delegating makes this node receive nested scroll events as the connection.
        delegate(nestedScrollNode)
        coroutineScope.launch {
            if (isRefreshing) state.snapTo(1f)
            else state.snapTo(0f)
        }
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // only upward drags are consumed before the child scrolls
        if (state.isRunning || !enabled || source != NestedScrollSource.UserInput || !(available.y < 0f)) return Offset.Zero
        return calculateDragOffset(available)
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // Leftover scroll in either direction arrives here, so a downward pull after the child
        // reaches its top grows the drag.
        if (state.isRunning || !enabled || source != NestedScrollSource.UserInput) return Offset.Zero
        val newOffset = calculateDragOffset(available)
        coroutineScope.launch {
            // For example, with a threshold of 100px and an indicator offset of 50px, state
            // becomes 0.5. Past the threshold the value can reach 2.
            state.snapTo(indicatorOffset.floatValue / thresholdPx)
        }
        return newOffset
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val velocityY = settleAfterFling(available.y)
        return Velocity(0f, velocityY)
    }

    /**
     * Settle after a fling event, transition to either start a refresh or cancel restore the view
     * to it's initial position
     */
    private suspend fun settleAfterFling(velocityY: Float): Float {
        // During a refresh, no velocity is consumed and the offsets are left unchanged.
        if (isRefreshing) {
            return 0f
        }
        // determine the distance and set the new refresh state
        if (dragOffset.floatValue * DRAG_MULTIPLIER > thresholdPx) {
            // A refresh needs a drag of more than twice the threshold, for example more than 200px
            // when the threshold is 100px. onRefresh runs only after the animation finishes.
            animateOffsetToThreshold()
            onRefresh()
        } else {
            animateOffsetToZero()
        }

        // consume the remaining velocity, if at 0, do not consume
        val velocity = if (dragOffset.floatValue == 0f || velocityY < 0) 0f else velocityY
        // reset the drag offset
        dragOffset.floatValue = 0f
        // The velocity check above reads dragOffset after the animation has reset it. After
        // returning to zero no velocity is consumed; after reaching the threshold, positive
        // velocity is consumed.
        return velocity
    }

    /**
     * Calculate the drag offset consumed by the nested scroll
     */
    private fun calculateDragOffset(offset: Offset): Offset {
        if (isRefreshing) return Offset(0f, 0f)
        val oldDrag = dragOffset.floatValue
        // The clamp keeps the drag from going below 0. For example, a drag of 30 with a delta of
        // -50 consumes only -30 and leaves -20 for the child.
        val newDrag = (dragOffset.floatValue + offset.y).coerceAtLeast(0f)
        val dragConsumed = newDrag - oldDrag
        dragOffset.floatValue = newDrag

        val newOffset = if (dragOffset.floatValue * DRAG_MULTIPLIER <= thresholdPx) {
            dragOffset.floatValue * DRAG_MULTIPLIER
        } else {
            // s is the share past the threshold, clamped to 0..2. With a 100px threshold and a
            // 300px drag, s is 0.5, the eased value is 0.4375, and the offset is 143.75px.
            val s = ((dragOffset.floatValue * DRAG_MULTIPLIER / thresholdPx).absoluteValue - 1f)
                .coerceIn(0f, 2f)
            val exceedingDrag = s - s.pow(2) / 4
            thresholdPx + exceedingDrag * thresholdPx
        }

        indicatorOffset.floatValue = newOffset
        return Offset(0f, dragConsumed)
    }

    private suspend fun animateOffsetToZero() {
        // The offsets are cleared only after the animation ends.
        state.animatable.animateTo(0f)
        dragOffset.floatValue = 0f
        indicatorOffset.floatValue = 0f
    }

    private suspend fun animateOffsetToThreshold() {
        state.animatable.animateTo(1f)
        // Both offsets are pinned to the threshold, so a later state snap from indicatorOffset
        // gives exactly 1.
        dragOffset.floatValue = thresholdPx.toFloat()
        indicatorOffset.floatValue = thresholdPx.toFloat()
    }
}
