/*
 * Wraps a FutureTask so it can be handed out as both a ScheduledFuture and a RunnableFuture. run,
 * cancel, both get methods and the status checks all delegate to the inner task. getDelay and
 * compareTo throw UnsupportedOperationException, so these objects carry no delay and cannot be
 * ordered by one.
 */
package talnolor;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ScheduledFutureTask<V> implements RunnableFuture<V>, ScheduledFuture<V> {
    public final FutureTask<V> task;

    public ScheduledFutureTask(Callable<V> callable) {
        this.task = new FutureTask<>(callable);
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return this.task.cancel(mayInterruptIfRunning);
    }

    public final int compareTo(Delayed obj) {
        Delayed delayed = obj;
        // Sorting these objects by delay fails with this exception.
        throw new UnsupportedOperationException();
    }

    public final V get() throws InterruptedException, ExecutionException {
        // Blocks until run completes, then returns its result; it throws if the task was cancelled
        // or failed.
        return this.task.get();
    }

    public final long getDelay(TimeUnit timeUnit) {
        throw new UnsupportedOperationException();
    }

    public final boolean isCancelled() {
        return this.task.isCancelled();
    }

    public final boolean isDone() {
        return this.task.isDone();
    }

    public final void run() {
        this.task.run();
    }

    public final V get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.task.get(timeout, timeUnit);
    }

    public ScheduledFutureTask(Runnable runnable, V v) {
        // With a Runnable, get returns the supplied value v once the runnable has finished.
        this.task = new FutureTask<>(runnable, v);
    }
}
