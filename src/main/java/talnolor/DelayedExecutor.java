/*
 * Schedules work after a time given in milliseconds, either resuming a cancellable continuation or
 * running a Runnable whose handle can be disposed.
 */
package talnolor;

public interface DelayedExecutor {
    void scheduleTimeout(long timeMillis, CancellableContinuation continuation);

    Disposable schedule(long timeMillis, Runnable block, CoroutineContext coroutineContext);
}
