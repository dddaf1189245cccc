/*
 * Restarts an animation entry only when its start or end bounds change. It records the new bounds,
 * starts a fresh StateFlowJob, sets the owner's stateFlow to true and marks the entry ready and
 * not pending.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class StateUpdateLambda(val startValue: Number,
                        val state: AnimationStateHolder.StateEntry<Any, Any>,
                        val endValue: Number,
                        val flow: TimedSpec<Any>) : Lambda<Any>(0), NoArgFunction {
    override operator fun invoke(): Any {
        // Number comparison uses equals, so an Int and a Long with the same value count as a
        // change.
        if (startValue != state.lastStart || endValue != state.lastEnd) {
            state.lastStart = startValue
            state.lastEnd = endValue
            state.source = flow
            state.job = StateFlowJob(flow, state.scope, startValue, endValue, null)
            state.owner.stateFlow.setValue(true)
            state.pending = false
            state.ready = true
        }
        return Unit
    }

}
