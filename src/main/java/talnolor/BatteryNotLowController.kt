/*
 * Controls work that requires a battery that is not low: a tracked value of false counts as
 * constrained, and the controller reports priority 5.
 */
package talnolor

import androidx.work.impl.model.WorkSpec

class BatteryNotLowController(tracker: BatteryNotLowTracker) : ConstraintController(tracker) {
    @JvmField
    val priority: Int = 5

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresBatteryNotLow()
    }

    override fun isInverted(value: Any): Boolean {
        val batteryNotLow = value as Boolean
        return !batteryNotLow
    }

    override fun getPriority() = priority
}
