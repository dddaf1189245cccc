/*
 * Drives a marquee node's scroll offset: a snapshot flow derives the total scroll distance, and
 * collectLatest restarts the animation whenever that distance changes, skipping null.
 */
package talnolor

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.RepeatableSpec
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.abs
import kotlin.math.ceil

internal suspend fun MarqueeRunAnimation(node: MarqueeModifierNode) {
    snapshotFlow {
        if (node.s.intValue <= node.t.intValue) return@snapshotFlow null
        node.y.value as MarqueeSpec
        (node.s.intValue + node.T1()).toFloat()
    }.collectLatest { totalScrollDistance ->
        if (totalScrollDistance == null) return@collectLatest
        val animateInfinityIteration = node.o
        val initialDelay = node.q
        val delay = node.p
        val actualVelocity = abs(NodeTraversal.layoutNode(node).density.toPx(node.r))
        // The duration is the distance divided by pixels per millisecond, rounded up: 300 px at
        // 150 px/s gives 300 / 0.15 = 2000 ms.
        val durationMillis = ceil(totalScrollDistance / (actualVelocity / 1000f)).toInt()

        val route = TweenSpec<Float>(durationMillis, delay, LinearEasing)

        // The tween already carries delay, so an offset of -delay + initialDelay makes the first
        // run wait initialDelay instead.
        val initialOffsetWithDelay = StartOffset(-delay + initialDelay)
        val repeatableSpec = when (animateInfinityIteration) {
            Int.MAX_VALUE -> infiniteRepeatable(route, initialStartOffset = initialOffsetWithDelay)

            else -> RepeatableSpec(animateInfinityIteration, route, RepeatMode.Restart, initialOffsetWithDelay)
        }
        node.z.snapTo(0f)
        try {
            node.z.animateTo(totalScrollDistance, repeatableSpec)
        } finally {
            // The offset starts at 0 and is reset in finally, so both cancellation by a newer
            // distance and a finished run leave it at 0.
            node.z.snapTo(0f)
        }
    }
}
