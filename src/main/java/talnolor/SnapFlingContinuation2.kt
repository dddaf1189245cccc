/*
 * Holds the state of a suspended snap-fling decay. On resume it stores the result, sets the top
 * bit of labelState and calls animateDecay again, passing itself as the continuation.
 */
package talnolor

import androidx.compose.foundation.gestures.snapping.SnapFlingBehaviorKt

import kotlin.jvm.internal.Ref

class SnapFlingContinuation2(completion: Continuation2<Any?>?) : ContinuationFrame(completion) {
    var behavior: AnimationState3? = null
    var offset: Float = 0f
    var result: Any? = null
    var velocityRef: Ref.FloatRef? = null
    var labelState: Int = 0

    override fun invokeSuspend(obj: Any?): Any? {
        this.result = obj
        var label: Int = labelState
        this.labelState = label or Int.MIN_VALUE
        return SnapFlingBehaviorKt.animateDecay(
            null,
            0.0f,
            null,
            null,
            null,
            this,
        )
    }
}
