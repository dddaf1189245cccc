package talnolor

import kotlin.math.roundToLong

/**
 * Advances the filter state to the given timestamp and passes the change of the position to [callback].
 */
internal class FilterStepLambda(val state: FilterState, val step: Float, val callback: (Float) -> Unit) : (Long) -> Unit {

    override fun invoke(t: Long) {
        // The first call only records the timestamp, so with a non-zero step it advances by zero
        // frames.
        if (state.lastTimestamp == Long.MIN_VALUE) {
            state.lastTimestamp = t
        }

        // A zero step uses the filter's whole duration, otherwise the elapsed time is divided by the step.
        val frames = if (step == 0f) {
            state.filter.duration(FloatVector1D(state.position), FilterState.DEFAULT_VECTOR, state.velocity)
        } else {
            ((t - state.lastTimestamp) / step).roundToLong()
        }
        // The position and velocity passed in here must still be the old ones, because both are
        // overwritten below.
        val newPosition = state.filter.valueAt(frames, FloatVector1D(state.position), FilterState.DEFAULT_VECTOR, state.velocity).value
        state.velocity = state.filter.velocityAt(frames, FloatVector1D(state.position), FilterState.DEFAULT_VECTOR, state.velocity)
        state.lastTimestamp = t

        // The callback gets old minus new position, e.g. 10f to 7f passes 3f, so moving forward
        // yields a negative value.
        val delta = state.position - newPosition
        state.position = newPosition
        callback(delta)
    }
}
