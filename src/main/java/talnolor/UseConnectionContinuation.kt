/*
 * Resume state for a suspending connection-pool call. The fields hold the values that must survive
 * a suspension, and label records where to continue. When resumed, invokeSuspend stores the
 * incoming result and calls useConnection again with this object, so it continues from the saved
 * state instead of starting over.
 */
package talnolor

import androidx.room.PooledConnection
import androidx.room.coroutines.ConnectionPool

import kotlin.jvm.internal.Ref

@DebugMetadata(
    c = "androidx.room.coroutines.ConnectionPoolImpl",
    f = "ConnectionPoolImpl.kt",
    l = [116, 120, 138, 143],
    m = "useConnection"
)
class UseConnectionContinuation<R>(@JvmField val pool: ConnectionPool, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {
    @JvmField
    var connection: Any? = null
    @JvmField
    var block: Any? = null
    @JvmField
    var readOnly: PooledConnection? = null
    @JvmField
    var connectionRef: Ref.ObjectRef<Any?>? = null
    @JvmField
    var connectionHolder: CoroutineContext2? = null
    @JvmField
    var jobHolder: Ref.ObjectRef<Any?>? = null
    @JvmField
    var shouldReleaseConnection: Boolean = false
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // the sign bit marks a resumed continuation
        this.label = this.label or Int.MIN_VALUE
        return pool.useConnection(false, null, this)
    }
}
