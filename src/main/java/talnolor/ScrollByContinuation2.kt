/*
 * Holds the suspended state of a scrollBy call: the resumed result, a float reference and the
 * label.
 */
package talnolor

import kotlin.jvm.internal.Ref

@DebugMetadataInfo(c = "androidx.compose.foundation.gestures.ScrollExtensionsKt", f = "ScrollExtensions.kt", l = 57, m = "scrollBy")
class ScrollByContinuation2(completion: Continuation2?) : ContinuationImpl(completion) {
    var result: Any? = null
    var remaining: Ref.FloatRef? = null
    var label: Int = 0

    // Always throws; continuations are created with a completion.
    constructor() : this(null) {
        throw NullPointerException()
    }

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of label, then re-enters ScrollHelpers.scrollBy with null, 0 and this
        // continuation.
        label = label or Int.MIN_VALUE
        return ScrollHelpers.scrollBy(null, 0.0f, this)
    }
}
