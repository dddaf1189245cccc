/*
 * The fields are public JVM fields so that withTimeoutOrNull can read and write them directly.
 */
package talnolor

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

// Holds the suspended state of TimeoutKt.withTimeoutOrNull and resumes it
class TimeoutOrNullContinuation<T>(completion: Continuation<Any?>?) : BaseContinuation(completion) {
    @JvmField
    var block: Function2<*, *, *>? = null

    @JvmField
    var timeoutRef: Ref.ObjectRef<*>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    /**
     * Records the value the suspension resumed with, sets the sign bit of label, and re-enters
     * withTimeoutOrNull with this object so it can pick up the saved fields.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return TimeoutKt.withTimeoutOrNull(0L, null, this)
    }
}
