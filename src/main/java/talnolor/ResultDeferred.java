/*
 * Deferred result: completeExceptionally wraps the throwable in CaughtException with flag false
 * and returns makeCompleting's answer. await returns whatever awaitInternal gives, including a
 * suspension marker.
 */
package talnolor;

public final class ResultDeferred<T> extends SessionHandle implements CompletableValue<T> {
    public ResultDeferred(boolean z) {
        super(z);
    }

    @Override
    public final boolean completeExceptionally(Throwable th) {
        return makeCompleting(new CaughtException(th, false));
    }

    @Override
    public final Object await(Continuation2<? super T> continuation2) {
        Object result = awaitInternal(continuation2);
        CoroutineMarkers marker = CoroutineMarkers.COROUTINE_SUSPENDED;
        return result;
    }
}
