/*
 * Saves the state of a suspended acquireWithTimeout call on the outer pool and re-enters that
 * method when resumed.
 */
package talnolor

import kotlin.jvm.internal.Ref

class AcquireWithTimeoutContinuation(
    val outer: ConnectionPoolImpl,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var pool: ConnectionPoolImpl? = null
    var block: Function0<*>? = null
    var result: Ref.ObjectRef<*>? = null
    var timeoutMillis = 0L
    var lastResult: Any? = null
    var label = 0

    override fun invokeSuspend(`$result`: Any?): Any? {
        lastResult = `$result`
        // The sign bit is set on label before re-entry, and the saved fields travel with this
        // object.
        label = label or Int.MIN_VALUE
        return outer.acquireWithTimeout(0, null, this)
    }
}
