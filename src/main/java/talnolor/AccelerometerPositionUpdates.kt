/*
 * Produces an endless stream of positions, one per frame, computed from state held on the owning
 * TiltSensorListener. Each pass reads pitch, yawX and yawY from the owner and computes a new
 * position and roll. It writes the position back to yawX and the roll back to yawY, so the next
 * pass starts from them. It then emits the position and sleeps until the next frame boundary.
 */
package talnolor

import android.os.SystemClock
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private class AccelerometerPositionUpdates(private val owner: TiltSensorListener) {
    suspend operator fun invoke(collector: FlowCollector<Float>) {
        val startFrame = SystemClock.elapsedRealtime()
        val frameDuration = TimeUtils.toMillis(owner.sampleDelay)
        while (true) {
            var pitch = owner.pitch
            // Damping applies only when |yawY| exceeds halfMax and pitch has the same sign as
            // yawY. For example, with maxValue 10 and yawY 8, pitch is scaled by 1 - 8/10 = 0.2.
            if (kotlin.math.abs(owner.yawY) > owner.halfMax && pitch * owner.yawY > 0) {
                pitch *= (1.0 - kotlin.math.abs(owner.yawY) / owner.maxValue).toFloat()
            }
            val newY = owner.yawX + owner.yawY
            val newX = ClampUtils.clamp(newY + (pitch / owner.threshold), 0f, owner.rollX)
            // The roll is the step actually taken after clamping the position to [0, rollX], then
            // itself clamped to ±maxValue.
            var roll = ClampUtils.clamp(newX - owner.yawX, -owner.maxValue, owner.maxValue)
            owner.yawX = newX
            owner.yawY = roll
            collector.emit(newX)
            val endFrame = SystemClock.elapsedRealtime()
            // Wait until the next frame boundary relative to the start time.
            val delayForNextFrame = frameDuration - (endFrame - startFrame) % frameDuration
            delay(delayForNextFrame)
        }
    }
}
