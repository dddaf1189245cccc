/*
 * A work constraint for not-roaming networks: it applies to work that requires it, and holds that
 * work back while the tracked value is false.
 */
package talnolor

import androidx.work.impl.model.WorkSpec

class NetworkNotRoamingController(tracker: ConstraintTracker) :
    ConstraintController<Boolean>(tracker) {
    override val constraintType: Int = 6

    override fun hasConstraint(workSpec: WorkSpec) =
        workSpec.constraints.requiresNotRoaming

    override fun isConstrained(value: Boolean) = !value
}
