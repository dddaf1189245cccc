/*
 * Builds and copies AnimationState3 values over Float with a FloatVector1D velocity: create leaves
 * both timestamps at Long.MIN_VALUE and not running, and copy keeps spec, timestamps and running
 * flag while value and velocity may change.
 */
package talnolor

internal object FloatAnimatables {
  fun create(value: Float, velocityVector: Float = 0f): AnimationState3<Float, FloatVector1D> {
    return AnimationState3(FloatConverters.isoParser, value, FloatVector1D(velocityVector), Long.MIN_VALUE, Long.MIN_VALUE, false)
  }

  fun copy(animationState3: AnimationState3<Float, FloatVector1D>, value: Float = animationState3.valueState.value, velocityVector: Float = animationState3.velocityVector.value): AnimationState3<Float, FloatVector1D> {
    return AnimationState3(animationState3.animationSpec, value, FloatVector1D(velocityVector), animationState3.lastFrameTimeNanos, animationState3.finishedTimeNanos, animationState3.isRunning)
  }
}
