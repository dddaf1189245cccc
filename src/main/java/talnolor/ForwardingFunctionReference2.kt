/*
 * Function reference adapter that forwards a scroll capture candidate, which may be null, to the
 * bound receiver's receive method.
 */
package talnolor

import kotlin.jvm.internal.AdaptedFunctionReference

class ForwardingFunctionReference2(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), (ScrollCaptureCandidateInfo?) -> Unit {
    override fun invoke(p1: ScrollCaptureCandidateInfo?) {
        val self: CandidateReceiver = receiver as CandidateReceiver
        self.receive(p1)
    }
}
