/*
 * Moves a seekable transition to targetValue. A new target resets the running animation, and a
 * frame plus composition are awaited while the mutex-guarded locked target differs. Unless the
 * current value already matches, an animation from the current fraction to 1 is set up and run.
 * The result is then committed and the fraction reset to 0.
 */
package talnolor

import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Animates [seekableState] to [targetValue].
 */
class SeekableAnimateToBody(
  val seekableState: SeekableState<Any?>,
  val transition: TransitionController<Any?>,
  val targetValue: Any?,
) {
  @Suppress("UNUSED_PARAMETER")
  suspend operator fun invoke(scope: CoroutineScope) {
    // After the reset, the old target becomes the current value, so the move starts from there.
    val previousTarget = seekableState.targetValueState.value
    if (targetValue != previousTarget) {
      SeekableState.resetAnimation(seekableState)
      seekableState.setFraction(0f)
      transition.updateTarget(targetValue)
      transition.setPlayTimeNanos(0L)
      seekableState.updateCurrentValue(previousTarget)
      seekableState.targetValueState.value = targetValue
    }
    val lockedTarget = seekableState.mutex.withLock {
      seekableState.lockedTarget
    }
    if (targetValue != lockedTarget) {
      // Run one frame, through the context's frame clock when no frame time is recorded
      if (seekableState.lastFrameNanos == Long.MIN_VALUE) {
        frameClockOf(coroutineContext).awaitFrame(seekableState.frameCallback)
      } else {
        seekableState.runFrame()
      }
      SeekableState.awaitComposition(seekableState)
    }

    if (seekableState.currentValueState.value == targetValue) {
      return
    }
    val fractionState = seekableState.fractionState
    if (fractionState.floatValue < 1f) {
      var data = seekableState.animationData
      // Rebuilt only when there is no data or the data still carries a spec; data without a spec
      // is left as it is.
      if (data == null || data.animationSpec != null) {
        val spec = data?.animationSpec
        // Velocity comes from the spec at its progress, or else is 1 over the duration in seconds,
        // so 500,000,000 ns gives 2. A MIN_VALUE duration uses the total instead. It is zero when
        // there is no progress or the duration is not positive.
        val initialVelocity = if (data != null && spec != null) {
          spec.velocityAt(
            data.progressNanos,
            data.startVector,
            SeekableState.targetVector,
            data.initialVelocity ?: SeekableState.zeroVelocity,
          ) as FloatVector
        } else if (data != null && data.progressNanos != 0L) {
          val durationNanos = data.durationNanos
          val seconds = (if (durationNanos == Long.MIN_VALUE) seekableState.totalDurationNanos else durationNanos) / 1E9f
          if (seconds <= 0f) SeekableState.zeroVelocity else FloatVector(1f / seconds)
        } else {
          SeekableState.zeroVelocity
        }
        if (data == null) {
          data = SeekableState.AnimationData()
        }
        data.animationSpec = null
        data.isComplete = false
        data.startFraction = fractionState.floatValue
        data.startVector.set(fractionState.floatValue, 0)
        val totalNanos = seekableState.totalDurationNanos
        data.durationNanos = totalNanos
        data.progressNanos = 0L
        data.initialVelocity = initialVelocity
        // Remaining time scales with the fraction still to go: at 0.25 of 400,000,000 ns,
        // 300,000,000 ns remain.
        data.remainingNanos = ((1.0 - fractionState.floatValue) * totalNanos).roundToLong()
        seekableState.animationData = data
      }
    }
    SeekableState.runAnimations(seekableState)

    // Committed only after runAnimations returns; then the fraction resets to 0 for the next seek.
    seekableState.updateCurrentValue(targetValue)
    SeekableState.finishAnimations(seekableState)
    seekableState.setFraction(0f)
  }
}
