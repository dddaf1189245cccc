/*
 * Runs once per animation frame. It takes the change in the animated value since the last applied
 * offset, passes it through the decay model and adds it to the shared running offset. It then
 * reports that offset to onUpdate and finishes the animation once onUpdate returns true.
 */
package talnolor

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class FloatAnimationLambda(
    private val accumulatedOffset: Ref.FloatRef,
    private val decayModel: DecayModel,
    private val animationState: AnimationHolder,
    private val onUpdate: (Float) -> Boolean
) : Lambda<Any>(1), UnaryFunction<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        val animation = p1 as AnimationState2
        val currentValue = (animation.valueState.value as Number).toFloat()
        // accumulatedOffset holds the part already applied, so this is only the new amount.
        val currentOffset = currentValue - accumulatedOffset.element

        if (!ThresholdUtils.isAlmostZero(currentOffset)) {
            val delta = currentOffset - decayModel.velocityDelta(animationState, currentOffset)

            // Stop once part of the offset could not be applied
            if (!ThresholdUtils.isAlmostZero(delta)) {
                animation.finish()
                return Unit
            }
            accumulatedOffset.element += currentOffset
        }

        val reachedBound = onUpdate(accumulatedOffset.element)

        if (reachedBound) {
            animation.finish()
        }
        return Unit
    }

}
