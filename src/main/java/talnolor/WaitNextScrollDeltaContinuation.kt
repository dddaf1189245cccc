/*
 * Holds the suspended state of MouseWheelScrollingLogic.waitNextScrollDelta. The fields keep its
 * references, float and scroll state between suspensions, and invokeSuspend resumes the function
 * by passing this object back with the result stored.
 */
package talnolor

import androidx.compose.foundation.gestures.ScrollableState

import kotlin.jvm.internal.Ref

@DebugMetadata(c = "androidx.compose.foundation.gestures.MouseWheelScrollingLogic", f = "MouseWheelScrollable.kt", l = [227], m = "dispatchMouseWheelScroll\$waitNextScrollDelta")
class WaitNextScrollDeltaContinuation(completion: Continuation2<Any?>?) :
        ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null
    @JvmField
    var resultLabel = 0
    var owner: MouseWheelScrollingLogic? = null
    @JvmField
    var objectRefB: Ref.ObjectRef<Any?>? = null
    @JvmField
    var floatRefC: Ref.FloatRef? = null
    @JvmField
    var lockState: ScrollableState? = null
    @JvmField
    var objectRefE: Ref.ObjectRef<Any?>? = null

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // Setting the sign bit of resultLabel marks this call as a resumption, so
        // waitNextScrollDelta continues from the stored state.
        resultLabel = resultLabel or Int.MIN_VALUE
        return MouseWheelScrollingLogic.waitNextScrollDelta(null, null, null, null, null, 0L, this)
    }

    constructor() : this(null) {
        throw NullPointerException()
    }
}
