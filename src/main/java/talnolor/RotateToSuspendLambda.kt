/*
 * Moves an analog time picker to a target angle. The selection decides whether the angle is
 * rounded to an hour or a minute position, and the rounded angle and the matching hour or minute
 * are stored in the picker state. The animatable then either springs to the new angle or snaps to
 * it.
 */
package talnolor

import androidx.compose.material3.AnalogTimePickerState

class RotateToSuspendLambda(
    private val pickerState: AnalogTimePickerState,
    private val targetAngle: Float,
    private val animated: Boolean,
) : suspend () -> Any {

    override suspend fun invoke(): Any {
        val selection = pickerState.state.getSelection()
        val timeState = pickerState.state

        if (selection == 0) {
            // Round to the nearest of the 12 hour positions
            val offset = 0.2617994f + 1.5707963267948966
            val step = 0.5235988f.toDouble()
            pickerState.hourAngle = ((targetAngle + offset) / step).toInt() % 12 % 12 * 0.5235988f
            // The hour is derived again from the stored angle with the same offset, so for a
            // targetAngle of 0 it comes out as 6, or 18 in the afternoon.
            timeState.setHour(
                ((pickerState.hourAngle + offset) / step).toInt() % 12 % 12
                        + (if (!timeState.isAfternoon()) 0 else 12)
            )
        } else {
            // Round to the nearest of the 60 minute positions
            val offset = 0.05235988f + 1.5707963267948966
            val step = 0.10471976f.toDouble()
            pickerState.minuteAngle = ((targetAngle + offset) / step).toInt() % 60 * 0.10471976f
            timeState.setMinute(((pickerState.minuteAngle + offset) / step).toInt() % 60)
        }

        if (animated) {
            // The animation target is built from the raw targetAngle, not the rounded one, and a
            // negative sum is wrapped once by adding 6.2831855.
            var f3 = targetAngle + 1.5707964f
            if (f3 < 0.0f) f3 += 6.2831855f
            val value = pickerState.adjustedTargetAngle(f3)
            val spec = SpringSpecFactory.spring(700.0f, null, 4)
            return pickerState.animatable.animateTo(value, spec)
        }

        var f4 = targetAngle + 1.5707964f
        if (f4 < 0.0f) f4 += 6.2831855f
        pickerState.animatable.snapTo(f4)

        return Unit
    }
}
