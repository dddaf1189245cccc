/*
 * Contract for a cancellable unit of work that is stored in a coroutine context. A job can be
 * started, cancelled, joined, queried for state and children, and given completion or cancellation
 * handlers that each return a Disposable.
 */
package talnolor;

import java.util.concurrent.CancellationException;

public interface CoroutineJob extends CoroutineContext2.Element2 {

    /**
     * This single shared key finds the job element in a context.
     */
    final class Key2 implements CoroutineContext2.Key2<CoroutineJob> {
        public static final Key2 INSTANCE = new Key2();
    }

    JobHandle attachChild(SessionHandle childJob);

    void cancel(CancellationException cause);

    CancellationException getCancellationException();

    ItemSource<CoroutineJob> getChildren();

    Object join(Continuation2<? super Unit2> completion);

    Disposable invokeOnCompletion(UnaryFunction handler, boolean onCancelling, boolean invokeImmediately);

    Disposable invokeOnCancellation(UnaryFunction<? super Throwable, Unit2> handler);

    boolean isActive();

    boolean isCancelled();

    boolean start();
}
