/*
 * Computes how far an anchored swipe has moved from its current anchor toward its target anchor,
 * as a fraction in 0..1.
 */
package talnolor

import kotlin.math.absoluteValue

class ProgressFraction(private val state: AnchoredSwipeState<Any>) : () -> Float {

    override fun invoke(): Float {
        val source = state.anchors().positionOf(state.currentValueState.value)
        val target = state.anchors().positionOf(state.targetValueState.value)
        val distance = target - source
        val epsilon = 1e-6f

        // If the two anchors coincide or their distance is NaN, progress counts as complete, which
        // avoids dividing by zero.
        return if (distance.absoluteValue.isNaN() || distance.absoluteValue <= epsilon) {
            1f
        } else {
            // With source 0, target 200 and offset 50, this gives 50 / 200 = 0.25.
            val progress = (state.requireOffset() - source) / distance
            when {
                // Values within epsilon of either end snap to 0 or 1, and an overshoot past either
                // anchor is clamped.
                progress < epsilon -> 0f
                progress > 1f - epsilon -> 1f
                else -> progress
            }
        }
    }

}
