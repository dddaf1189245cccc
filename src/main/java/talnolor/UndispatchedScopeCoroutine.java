/*
 * Marks its context as undispatched and, when the caller's context has no dispatcher, records
 * thread-context state for later restoring. afterResume and afterCancelled restore that recorded
 * state first; afterResume then resumes the caller's continuation inside the caller's own thread
 * context.
 */
package talnolor;

import kotlin.Pair;

public final class UndispatchedScopeCoroutine<T> extends ScopeCoroutine<T> {
    /**
     * Set once updateThreadContext has run; the per-thread pair may still be absent on a given
     * thread.
     */
    private volatile boolean threadLocalIsSet;

    public final ThreadLocal<Pair<CoroutineContext2, Object>> threadLocalState;

    public UndispatchedScopeCoroutine(Continuation2 continuation, CoroutineContext2 coroutineContext) {
        // The marker key is added only when the context lacks it.
        super(continuation, coroutineContext.get(UndispatchedMarker.INSTANCE) == null ? coroutineContext.plus(UndispatchedMarker.INSTANCE) : coroutineContext);
        this.threadLocalState = new ThreadLocal<>();
        // Without a dispatcher in the caller's context, the thread elements are applied and
        // immediately restored, and the resulting state is recorded for this thread so
        // restoreThreadContext can restore it later.
        if (!(continuation.getContext().get(ContinuationInterceptor2.Key.INSTANCE) instanceof ContinuationDispatcher)) {
            Object updatedState = ThreadContextKt.updateThreadContext(coroutineContext, null);
            ThreadContextKt.restoreThreadContext(coroutineContext, updatedState);
            updateThreadContext(coroutineContext, updatedState);
        }
    }

    @Override
    public final void afterResume(Object state) {
        restoreThreadContext();
        Object result = CompletionStates.recoverResult(state);
        Continuation2<T> continuation = this.uCont;
        CoroutineContext2 context = continuation.getContext();
        UndispatchedScopeCoroutine undispatched = null;
        Object oldValue = ThreadContextKt.updateThreadContext(context, null);
        // NO_THREAD_ELEMENTS means there is nothing to restore, so no undispatched completion is
        // looked up.
        if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
            undispatched = CoroutineContextUtils.updateUndispatchedCompletion(continuation, context, oldValue);
        }
        try {
            continuation.resumeWith(result);
        } catch (Throwable e) {
            // On failure the old state is restored unless the undispatched completion reports it
            // will handle that, then the exception is rethrown.
            if (undispatched == null || undispatched.shouldRestoreThreadContext()) {
                ThreadContextKt.restoreThreadContext(context, oldValue);
            }
            throw e;
        }
        if (undispatched != null && !undispatched.shouldRestoreThreadContext()) {
            return;
        }
        ThreadContextKt.restoreThreadContext(context, oldValue);
    }

    @Override
    public final void afterCancelled() {
        restoreThreadContext();
    }

    /**
     * Returns false only when state was recorded at some point but none is held for this thread;
     * either way it clears this thread's entry.
     */
    public final boolean shouldRestoreThreadContext() {
        boolean a = this.threadLocalIsSet;
        ThreadLocal<Pair<CoroutineContext2, Object>> threadLocal = this.threadLocalState;
        boolean z = a && threadLocal.get() == null;
        threadLocal.remove();
        return !z;
    }

    public final void restoreThreadContext() {
        if (this.threadLocalIsSet) {
            Pair<CoroutineContext2, Object> state = this.threadLocalState.get();
            if (state != null) {
                ThreadContextKt.restoreThreadContext((CoroutineContext2) state.first, state.second);
            }
            this.threadLocalState.remove();
        }
    }

    public final void updateThreadContext(CoroutineContext2 coroutineContext, Object state) {
        this.threadLocalIsSet = true;
        this.threadLocalState.set(new Pair<>(coroutineContext, state));
    }
}
