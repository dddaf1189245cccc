/*
 * Runs one animation on an Animatable. It sets the starting velocity, then animates a separate
 * copy of the internal state frame by frame. Each frame is copied back into the internal state and
 * clamped to bounds, and the run stops early once a bound clips the value. Normal completion and
 * cancellation both go through finishAnimation, and a cancellation is rethrown after that cleanup.
 */
package talnolor

import java.util.concurrent.CancellationException

/**
 * Runs [animation] on this animatable, starting with [initialVelocity], and reports
 * whether it finished or was stopped at a bound.
 */
internal suspend fun <T, V : AnimationVector> Animatable<T, V>.runAnimation(
    initialVelocity: T,
    animation: Animation<T, V>,
    startTime: Long,
    onFrame: ((Animatable<T, V>) -> Unit)?
): AnimationResult<T, V> {
    var endReason: AnimationEndReason

    try {
        internalState.velocityVector = typeConverter.convertToVector(initialVelocity)
    } catch (e: CancellationException) {
        finishAnimation()
        throw e
    }

    try {
        targetValue = animation.targetValue
        isRunning = true

        // endState of the animation, a running copy of the current state
        val endState = internalState.let {
            AnimationState(
                it.typeConverter,
                it.value,
                it.velocityVector.copy(),
                it.lastFrameTimeNanos,
                Long.MIN_VALUE,
                it.isRunning
            )
        }
        var boundReached = false
        endState.animate(animation, startTime) {
            updateState(internalState)
            val clampedValue = clampToBounds(value)
            // An unclamped frame is only reported. A clipped frame writes the bound into both
            // states, reports it, then cancels the run and records BoundReached.
            if (clampedValue == value) {
                onFrame?.invoke(this@runAnimation)
            } else {
                internalState.value = clampedValue
                endState.value = clampedValue
                onFrame?.invoke(this@runAnimation)
                cancelAnimation()
                boundReached = true
            }
        }

        // Without a bound hit, the result is Finished and endState holds the last animated value.
        endReason = if (boundReached) AnimationEndReason.BoundReached else AnimationEndReason.Finished
        finishAnimation()
        return AnimationResult(endState, endReason)
    } catch (e: CancellationException) {
        finishAnimation()
        throw e
    }
}
