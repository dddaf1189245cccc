/*
 * Coroutine that resumes its caller's continuation at most once, using an atomic decision field.
 * Completion is forwarded to onResumed. Depending on the state it sees, onResumed either claims
 * the decision without dispatching or dispatches the result to the intercepted continuation.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumeOnce<T> extends ScopeCoroutine<T> {
    public static final AtomicIntegerFieldUpdater decisionUpdater;
    /**
     * Read and written only through decisionUpdater, so concurrent changes stay atomic.
     */
    private volatile int _decision$volatile;

    static {
        AtomicIntegerFieldUpdater newUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeOnce.class, "_decision$volatile");
        decisionUpdater = newUpdater;
    }

    @Override
    public final void onCompleted(Object obj) {
        onResumed(obj);
    }

    // Decision states: 0 = undecided, 1 = dispatch the result, anything else = already resumed
    @Override
    public final void onResumed(Object obj) {
        int i;
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater;
        // While the state is 0, compare-and-set moves it to 2 and the method returns without
        // dispatching. If the compare-and-set fails, another thread changed the state, so the loop
        // reads it again.
        do {
            atomicIntegerFieldUpdater = decisionUpdater;
            i = atomicIntegerFieldUpdater.get(this);
            if (i == 0) {
            } else if (i == 1) {
                // The result is wrapped by ResultUtils.toResult and sent through the intercepted
                // continuation, so it resumes on that continuation's dispatcher.
                DispatchUtils.resumeWith(CoroutineUtils.intercepted(this.continuation), ResultUtils.toResult(obj));
                return;
            } else {
                throw new IllegalStateException("Already resumed");
            }
        } while (!atomicIntegerFieldUpdater.compareAndSet(this, 0, 2));
    }

    public ResumeOnce() {
        super(null, null);
        throw null;
    }

    public ResumeOnce(Continuation2 continuation2, CoroutineContext2 coroutineContext2) {
        super(continuation2, coroutineContext2);
    }
}
