/*
 * Per-frame animation callback that passes each change of an animated float to a consumer and
 * finishes the animation when the consumer falls behind.
 */
package talnolor

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class FloatDeltaUpdater(
    private val start: Float,
    private val lastValue: Ref.FloatRef,
    private val animation: DeltaConsumer,
    private val setValue: (Float) -> Unit
) : (AnimationState2<Float, *>) -> Unit {
    override fun invoke(state: AnimationState2<Float, *>) {
        val current = state.valueState.value.clampFloat(start)

        val delta = current - lastValue.element

        val consumed = try {
            animation.consume(delta)
        } catch (e: CancellationException) {
            // A cancelled consumer ends the animation and counts as consuming nothing.
            state.finish()
            0f
        }

        setValue.invoke(consumed)
        // stop if the delta was not fully consumed or the value was clamped
        if (abs(delta - consumed) > 0.5f || current != state.valueState.value) state.finish()

        // Example: lastValue 10, current 15 and consumed 3 give a shortfall of 2, so the state
        // finishes and lastValue becomes 13.
        lastValue.element += consumed
    }
}
