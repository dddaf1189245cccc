/*
 * Called on each animation frame, it passes the scroll the change in animated value since the
 * previous frame, kept in lastOffset, and finishes the animation once the value's magnitude
 * reaches the threshold's.
 */
package talnolor

import kotlin.jvm.internal.Ref
import kotlin.math.abs

public class OffsetUpdateLambda(
    public val threshold: Float,
    public val lastOffset: Ref.FloatRef,
    public val scrollState: ScrollingState.Scope,
    public val scrollConfig: ScrollingConfig.Callback
) : UnaryFunction {
    override fun invoke(p1: Any?): Any {
        val v = p1 as AnimationStepScope

        // target reached: apply the last step and finish the animation
        if (abs((v.valueState.value as Number).toFloat()) >= abs(threshold)) {
            val end = clampFloat((v.valueState.value as Number).toFloat(), threshold)
            // The last delta is end minus lastOffset, so the deltas add up to end; for example,
            // lastOffset 90 and end 100 give a final step of 10.
            stepAnimation(
                v,
                scrollState,
                scrollConfig,
                end - lastOffset.element
            )
            v.finish()
            lastOffset.element = end
        } else {
            stepAnimation(
                v,
                scrollState,
                scrollConfig,
                (v.valueState.value as Number).toFloat() - lastOffset.element
            )
            // Stored so the next delta is relative to this frame; for example, from 0, values 30
            // then 45 yield deltas 30 and 15.
            lastOffset.element = (v.valueState.value as Number).toFloat()
        }
        return Unit
    }

}
