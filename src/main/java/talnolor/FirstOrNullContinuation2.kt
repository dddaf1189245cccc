/*
 * Suspend-state holder for a flow firstOrNull call: it stores the value it resumes with and
 * re-enters FlowBuilder.firstOrNull, passing itself.
 */
package talnolor

import kotlin.jvm.internal.Ref

class FirstOrNullContinuation2<T>(completion: Continuation2<Any?>?) :
    ContinuationImpl(completion) {
    var ref: Ref.ObjectRef<*>? = null
    var collector: FirstOrNullCollector? = null
    @kotlin.jvm.JvmField
    var result: kotlin.Any? = null
    @kotlin.jvm.JvmField
    var label: kotlin.Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of label to mark this entry as a resumption rather than a first call.
        this.label = this.label or kotlin.Int.MIN_VALUE
        return FlowBuilder.firstOrNull(null, null, this)
    }
}
