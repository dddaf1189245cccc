/*
 * Keeps the suspended state of awaitDragOrCancellation. Resuming stores the incoming result, sets
 * the label's top bit and calls awaitDragOrCancellation again with this object.
 */
package talnolor

import kotlin.jvm.internal.Ref

class AwaitDragOrCancellationContinuation(completion: Continuation?) : ContinuationImpl(completion) {

    var detector: AnimationStateAwaiter? = null

    var startPosition: Ref.LongRef? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return awaitDragOrCancellation(null, 0L, this)
    }

    constructor() : this(null) {
        throw NullPointerException()
    }
}
