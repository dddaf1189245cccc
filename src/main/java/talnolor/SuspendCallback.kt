/*
 * Recursive scope that serves as its own continuation. suspendWith stores the argument and the
 * pending continuation. resumeWith clears that continuation and keeps the whole Result wrapper,
 * not the unwrapped value, in result.
 */
package talnolor

class ExternalSuspendImplWithGenericVersion<T :Any, R :Any?> :RecursiveScope<T, R>(), Continuation2<R> {
    var deepRecursive:ReadDeepRecursiveContinuation? = null
    var unit:Unit? = null
    var continuation:Continuation2<Any?>? = null
    var result:Any? = null

    override fun suspendWith(unit:Unit, continuation:RecursiveCallFrame) {
        this.unit = unit
        @Suppress("UNCHECKED_CAST")
        this.continuation = continuation as Continuation2<Any?>
    }

    override fun getContext():CoroutineContext2 = qo4.a

    override fun resumeWith(result:Result<R>) {
        this.continuation = null
        this.result = result
    }
}
