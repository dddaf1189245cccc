/*
 * Defines channel entries, where PendingSender carries a transform, an acknowledgment, an optional
 * payload state and the caller's context.
 */
package talnolor

abstract class AckChannel<T> {

    class PendingSender<T>(
        transform: TwoArgFunction<*, *, *>,
        ack: ResultDeferred,
        payload: StoreState<T>?,
        callerContext: CoroutineContext2
    ) : AckChannel<T>() {
        /**
         * The cast throws ClassCastException unless a SuspendLambda is passed.
         */
        val transform: SuspendLambda = transform as SuspendLambda
        val ack: ResultDeferred = ack
        val payload: StoreState<T>? = payload
        val callerContext: CoroutineContext2 = callerContext
    }
}
