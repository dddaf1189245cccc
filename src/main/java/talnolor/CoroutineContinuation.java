/*
 * Wraps a continuation with a separately supplied coroutine context. Results passed to resumeWith
 * go straight to the wrapped continuation, while getContext reports the supplied context instead
 * of the wrapped one's.
 */
package talnolor;

public final class CoroutineContinuation<T> implements Continuation2<T>, CoroutineStackFrame {
    public final Continuation2<T> continuation;
    public final CoroutineContext2 context;

    public CoroutineContinuation(Continuation2<? super T> continuation, CoroutineContext2 coroutineContext) {
        // Unchecked cast from ? super T to T; nothing is verified at runtime.
        this.continuation = (Continuation2<T>) continuation;
        this.context = coroutineContext;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation2<T> continuation = this.continuation;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    public final CoroutineContext2 getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.continuation.resumeWith(obj);
    }
}
