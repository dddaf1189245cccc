/*
 * Performs a fling. The spec turns the initial velocity into a target offset. A decay animation or
 * a target animation then drives the scroll towards it, and the velocity left over is returned to
 * the caller.
 */
package talnolor

import androidx.compose.foundation.gestures.i
import kotlinx.coroutines.withContext
import kotlin.math.abs

internal class FlingBehavior constructor(
    private val flingSpec: FloatTransform,
    private val animationState: DecaySpec<Float>,
    private val scrollDriver: SnapSpec
) : FlingPerformer {
    /**
     * The context that runFlingAnimation runs the approach offset and the animation under.
     */
    private val defaultFlingMode: i.b = i.c

    /**
     * f is the target offset and f2 the initial velocity, as runFlingAnimation passes them; b1 is
     * handed unchanged to the chosen animation.
     */
    private suspend fun performFling(
        scope: ScrollHost.Scope,
        f: Float,
        f2: Float,
        b1: (Float) -> Unit
    ): FlingState {
        // Nothing to animate without an offset or a velocity
        if ((abs(f) == 0f) || (abs(f2) == 0f)) {
            return FloatAnimatables.create(f, f2)
        }
        // Decay when its natural end reaches the offset, otherwise animate towards the target
        val animStartVelocity: VelocityAnimation = if (abs(
                animationState.toVectorized().targetValue(FloatVector(0.0f), FloatVector(f2)).value
            ) >= abs(f)
        ) {
            // Example: a velocity whose decay would settle at 600, against an offset of 400, picks
            // decay, since 600 >= 400; with an offset of 800 the target animation is used instead.
            DecayAnimation(animationState)
        } else {
            TwoWayAnimation(scrollDriver)
        }
        return animStartVelocity.animateFloatWithVelocity(
            scope,
            f,
            f2,
            b1
        ).currentState
    }

    override suspend fun fling(
        scope: ScrollHost.Scope,
        initialVelocity: Float,
        block: Function1<Float, Unit>
    ): Float {
        val runFlingAnimationResult = runFlingAnimation(
            scope,
            initialVelocity,
            block
        )
        // A non-zero remainingOffset returns the animation's final velocity; when remainingOffset
        // is exactly 0 the fling reports no velocity left.
        return if (runFlingAnimationResult.remainingOffset != 0f) {
            runFlingAnimationResult.currentState.velocity
        } else {
            0.0f
        }
    }

    suspend fun runFlingAnimation(
        scope: ScrollHost.Scope,
        initialVelocity: Float,
        block: Function1<Float, Unit>
    ): FlingResult {
        // Both the approach offset and the animation are computed inside this context.
        val runFlingCoroutine = withContext(defaultFlingMode) {
            val offset = flingSpec.approachOffset(initialVelocity)
            FlingResult(offset, performFling(scope, offset, initialVelocity, block))
        }
        // block gets one final call with 0 after the context returns, whichever animation ran.
        block.invoke(0.0f)
        return runFlingCoroutine
    }

    /**
     * Equal when all three collaborators are equal; hashCode combines the same three, which keeps
     * the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other is FlingBehavior &&
            other.scrollDriver == scrollDriver &&
            other.animationState == animationState &&
            other.flingSpec == flingSpec
        ) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Example: hashes 1, 2 and 3 give ((1*31)+2)*31+3 = 1026.
        return ((((scrollDriver.hashCode() * 31) + animationState.hashCode()) * 31) + flingSpec.hashCode())
    }
}
