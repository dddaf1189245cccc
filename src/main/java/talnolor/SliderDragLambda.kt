/*
 * Per-frame animation callback that clamps the animated value to a threshold and scrolls by the
 * change since the previous frame. It finishes the animation early when the scroll consumes a
 * different amount than requested or when clamping altered the value.
 */
package talnolor

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

public class SliderDragLambda(
    @JvmField public val threshold: Float,
    @JvmField public val `previous$delegate`: Ref.FloatRef,
    @JvmField public val `sliderState$delegate`: ListEndAccessor
) : Lambda<Any?>(1), OneArgFunction<Any?, Any?> {

    public override fun invoke(p1: Any?): Any? {
        val animationState = p1 as AnimationState<*, *>
        var threshold = this.threshold
        var f = 0.0f
        // A positive threshold caps the value from above, a negative one caps it from below, and
        // zero keeps 0; with threshold 50, a value of 60 yields 50 and a value of 30 yields 30.
        if (threshold > 0.0f) {
            val floatValue = (animationState.valueState.value as Number).toFloat()
            if (!(floatValue > threshold)) {
                threshold = floatValue
            }
            f = threshold
        } else if (threshold < 0.0f) {
            val floatValue = (animationState.valueState.value as Number).toFloat()
            if (!(floatValue < threshold)) {
                threshold = floatValue
            }
            f = threshold
        }
        val previous = `previous$delegate`
        val p0 = f - previous.element
        // The animation finishes when the scroller returns a different amount than p0 or when
        // clamping changed the value, such as 60 becoming 50.
        if (p0 != `sliderState$delegate`.scrollBy(p0)
            || f != (animationState.valueState.value as Number).toFloat()
        ) {
            animationState.finish()
        }
        // previous now equals f, so the next frame scrolls only the new difference.
        previous.element += p0
        return UnitValue.INSTANCE
    }
}
