/*
 * Continuation frame for FlowTerminals.first: on resume it stores the value, sets the sign bit of
 * labelState with Int.MIN_VALUE and calls first again with itself as the continuation.
 */
package talnolor

import kotlin.jvm.internal.Ref

class FirstContinuation<T> : ContinuationImpl {

        var resultRef: Ref.ObjectRef<T>? = null
        var flow: CollectWhileCollector<T>? = null
        var collectedValue: Any? = null
        var labelState: Int = 0

        constructor() : super(null) {
            throw NullPointerException()
        }

        constructor(completion: Continuation2<Any?>?) : super(completion)

        override fun invokeSuspend(result: Any?): Any? {
            this.collectedValue = result
            this.labelState = this.labelState or Int.MIN_VALUE
        return FlowTerminals.first(null, null, this)
    }
}
