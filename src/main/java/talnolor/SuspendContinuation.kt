/*
 * Continuation step that rethrows a failed result and otherwise returns the resumed value as it
 * is.
 */
package talnolor

class SuspendContinuation(completion: Continuation2<Any?>, context: CoroutineContext2) :
    ContinuationImpl(completion, context) {
    override fun invokeSuspend(it: Any?): Any? {
        ResultKt.throwOnFailure(it)
        return it
    }
}
