/*
 * Coroutine body that passes the connection held in connectionRef to block and returns the result
 * of block. invoke creates a new instance for the given continuation and runs it. If block
 * suspends, the suspension marker is returned, and the later resume yields the value block
 * finished with.
 */
package talnolor

import androidx.room.PooledConnection
import androidx.room.coroutines.ConnectionPoolImpl

import kotlin.jvm.internal.Ref

class UseConnectionCoroutine(
    val block: TwoArgFunction<PooledConnection, Continuation6<Any?>, Any?>,
    val connectionRef: Ref.ObjectRef<ConnectionPoolImpl>,
    completion: Continuation6<UseConnectionCoroutine>?
) : SuspendLambda(2, completion), TwoArgFunction<Any?, Any?, Any?> {

    var label: Int = 0

    override fun create(value: Any?, completion: Continuation6<*>): Continuation6<Unit> {
        return UseConnectionCoroutine(block, connectionRef, completion as Continuation6<UseConnectionCoroutine>) as Continuation6<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation6<*>) as UseConnectionCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                // Call the lambda with the connection and proceed.
                val connValue = connectionRef.element
                label = 1
                val res = (block as TwoArgFunction<Any?, Any?, Any?>).invoke(connValue, this)
                if (res === coroutine_SUSPENDED) return coroutine_SUSPENDED
                // A result that block returns directly is passed on unchanged.
                return res
            }
            1 -> {
                ResultKt.throwOnFailure(result)
                // On resume, result holds the value block completed with, or a failure that
                // throwOnFailure rethrows.
                return result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
