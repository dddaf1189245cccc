/*
 * Holds the suspended state of ScrollingLogic.doFlingAnimation and, when resumed, calls that
 * method again with itself as continuation.
 */
package talnolor

import kotlin.jvm.internal.Ref

class DoFlingAnimationContinuation(val logic: ScrollingLogic, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var logicHolder: ScrollingLogic? = null
    var initialVelocity: Ref.LongRef? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit set here marks this call as a resumption, while the lower bits still hold
        // the saved label.
        this.label = this.label or Int.MIN_VALUE
        return logic.doFlingAnimation(0L, this)
    }
}
