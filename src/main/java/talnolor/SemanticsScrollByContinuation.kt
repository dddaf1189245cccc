/*
 * Continuation holding the suspension state of a semanticsScrollBy call, namely the owner
 * ScrollLogic, the remaining scroll amount and the last result.
 */
package talnolor

import androidx.compose.foundation.gestures.semanticsScrollBy
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class SemanticsScrollByContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    lateinit var owner: ScrollLogic
    lateinit var remaining: Ref.FloatRef
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the top bit of label before re-entering semanticsScrollBy with this object.
        this.label = label or Int.MIN_VALUE
        return semanticsScrollBy(null, 0L, this)
    }
}
