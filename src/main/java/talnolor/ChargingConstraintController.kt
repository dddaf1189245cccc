/*
 * Applies a boolean-tracked constraint to work specs, treating work as constrained whenever the
 * tracked value is false.
 */
package talnolor

import androidx.work.impl.model.WorkSpec

class ChargingConstraintController(tracker: StorageStateFlow) :
    ConstraintController<Boolean>(tracker) {

    override val constraintId = 9
    override fun isConstrainedValue(value: Boolean): Boolean {
        return !value
    }

    override fun matchesConstraints(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.f
    }

}
