/*
 * Runs one fling on a scroll gesture scope. It picks the velocity component for the scroll axis,
 * lets the fling behavior drive Animation, and writes the resulting velocity back into the shared
 * reference.
 */
package talnolor

import kotlin.jvm.internal.Ref
import kotlin.math.abs

class FlingAnimationCoroutine(private val logic: ScrollLogic,
                              private val velocityRef: Ref.LongRef,
                              private val velocity: Long) {

    class Animation(private val scope: ScrollGestureScope, private val logic: ScrollLogic) : ScrollDeltaConsumer {
        override fun scrollBy(value: Float): Float {
            // A zero delta never cancels. A nonzero delta cancels when it points toward an edge
            // that cannot scroll further, or when scrolling is disabled.
            if (abs(value) != 0.0f && (value > 0.0f && !logic.state.canScrollForward() || value < 0.0f && !logic.state.canScrollBackward() || !(logic.scrollEnabled.invoke() as Boolean))) {
                throw FlingCancellationException("The fling animation was cancelled")
            }

            // Converts the float into an axis offset and applies any reversal, then converts the
            // dispatched result back the same way.
            val offset = logic.reverseOffset(logic.toOffset(value))
            return logic.reverseIfNeeded(logic.toValue(scope.dispatchScroll(2, offset)))
        }
    }

    suspend fun run(scope: ScrollGestureScope) {
        val animation = Animation(scope, logic)
        val flingBehavior = logic.flingBehavior
        val previousVelocity = velocityRef.element

        // Only the component along the scroll orientation feeds the fling.
        val initialVelocity = logic.reverseIfNeeded(
            if (logic.orientation == ScrollAxis.Horizontal) VelocityMath.xOf(velocity)
            else VelocityMath.yOf(velocity))

        val result = flingBehavior.performFling(animation, initialVelocity)

        val consumed = logic.reverseIfNeeded((result as Number).toFloat())
        // Keeps the other axis of the previous velocity
        velocityRef.element = if (logic.orientation == ScrollAxis.Horizontal) VelocityMath.copyWith(consumed, 0.0f, 2, previousVelocity) else VelocityMath.copyWith(0.0f, consumed, 1, previousVelocity)
    }
}
