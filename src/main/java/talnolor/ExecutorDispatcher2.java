/*
 * Turns a plain Executor into a coroutine dispatcher that also supports delays. dispatch hands
 * runnables to the executor. scheduleTimeout and scheduleResume use the executor's own scheduling
 * when it is a ScheduledExecutorService, and otherwise fall back to the shared DefaultDelay. A
 * rejected submission cancels the job of the given context and then routes the work elsewhere, so
 * the work is still run or still scheduled. Two instances are equal exactly when they wrap the
 * same executor object.
 */
package talnolor;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcher2 extends ExecutorHolder2 implements DelayScheduler {
    public final Executor executor;

    public ExecutorDispatcher2(Executor executor) {
        this.executor = executor;
        Method policyMethod = RemoveOnCancelPolicy.removeOnCancelPolicyMethod;
        // Failures are ignored; the policy is only applied where available.
        try {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = null;
            // Only a ScheduledThreadPoolExecutor gets the policy, which is set to TRUE through
            // RemoveOnCancelPolicy's cached Method; nothing is set when that Method is null.
            if (executor instanceof ScheduledThreadPoolExecutor) {
                scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) executor;
            }
            if (scheduledThreadPoolExecutor != null) {
                Method removeOnCancelPolicyMethod = RemoveOnCancelPolicy.removeOnCancelPolicyMethod;
                if (removeOnCancelPolicyMethod != null) {
                    removeOnCancelPolicyMethod.invoke(scheduledThreadPoolExecutor, Boolean.TRUE);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final Executor getExecutor() {
        return this.executor;
    }

    @Override
    public final void close() {
        // Only an ExecutorService can be shut down, and executors of any other kind are left
        // running; shutdown() still lets tasks already submitted finish.
        Executor executor = this.executor;
        ExecutorService executorService = null;
        if (executor instanceof ExecutorService) {
            executorService = (ExecutorService) executor;
        }
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public final Disposable scheduleTimeout(long delayMillis, Runnable runnable, CoroutineContext2 context) {
        Executor executor = this.executor;
        ScheduledFuture scheduledFuture = null;
        ScheduledExecutorService scheduledExecutorService = null;
        // When the executor does not schedule, or the schedule call is rejected, scheduledFuture
        // stays null and the timeout falls through to DefaultDelay below.
        boolean scheduled = executor instanceof ScheduledExecutorService;
        if (scheduled) {
            scheduledExecutorService = (ScheduledExecutorService) executor;
        }
        if (scheduledExecutorService != null) {
            try {
                scheduledFuture = scheduledExecutorService.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                // The rejection cancels the job of this context, yet the timeout is still handed
                // to DefaultDelay, so the runnable is not lost.
                JobCancellation.cancel(context, CancellationExceptions.create("The task was rejected", e));
            }
        }
        if (scheduledFuture != null) {
            return new FutureDisposable(scheduledFuture);
        }
        return DefaultDelay.INSTANCE.scheduleTimeout(delayMillis, runnable, context);
    }

    @Override
    public final boolean equals(Object obj) {
        ExecutorDispatcher2 other;
        // Equality uses the identity of the executor rather than its equals(), which matches
        // hashCode's use of identityHashCode.
        if ((obj instanceof ExecutorDispatcher2) && (other = (ExecutorDispatcher2) obj) != null && other.executor == this.executor) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }

    @Override
    public final void scheduleResume(long delayMillis, CancellableTask task) {
        ScheduledFuture scheduledFuture;
        Executor executor = this.executor;
        ScheduledFuture pendingFuture = null;
        ScheduledExecutorService scheduledExecutorService = null;
        boolean scheduled = executor instanceof ScheduledExecutorService;
        if (scheduled) {
            scheduledExecutorService = (ScheduledExecutorService) executor;
        }
        if (scheduledExecutorService != null) {
            // The delayed work is the task wrapped in a ResumeTask together with this dispatcher.
            ResumeTask resumeTask = new ResumeTask(this, task);
            try {
                pendingFuture = scheduledExecutorService.schedule(resumeTask, delayMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                JobCancellation.cancel(task.context, CancellationExceptions.create("The task was rejected", e));
            }
            scheduledFuture = pendingFuture;
        } else {
            scheduledFuture = null;
        }
        if (scheduledFuture != null) {
            // A scheduled future goes to the task's cancellation hook wrapped in a
            // FutureCanceller; without a future, for a non-scheduling executor or after a
            // rejection, the whole delay is handed to DefaultDelay.
            task.onCancellation(new FutureCanceller(scheduledFuture));
        } else {
            DefaultDelay.INSTANCE.scheduleResume(delayMillis, task);
        }
    }

    @Override
    public final void dispatch(CoroutineContext2 context, Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            // The job is cancelled first, and the runnable then still goes to the shared
            // dispatcher, so rejected work is not dropped.
            JobCancellation.cancel(context, CancellationExceptions.create("The task was rejected", e));
            DispatcherBase defaultDispatcher = DispatcherDefaults.DEFAULT;
            SharedDispatcher.INSTANCE.dispatch(context, runnable);
        }
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }
}
