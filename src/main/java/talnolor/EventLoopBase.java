/*
 * Base for a dispatcher that runs queued tasks on demand and counts its users. enqueue adds tasks
 * to a TaskDeque created on first use, and processUnconfinedEvent runs them one at a time from the
 * front. Confined and unconfined uses share one long counter. shutdown runs when a decrement
 * brings the counter to zero or below after a confined use has been registered.
 */
package talnolor;

public abstract class EventLoopBase extends ContinuationDispatcher {
    public static final int stable;
    public long useCount;
    public boolean shutdownRequested;
    public TaskDeque<QueuedTask<?>> queue;

    static {
        stable = 0;
    }

    @Override
    public final ContinuationDispatcher limitedParallelism(int i) {
        ParallelismChecks.check(i);
        return this;
    }

    // Unconfined uses are counted in the upper 32 bits, others in the lower bits.
    public final void decrementUseCount(boolean unconfined) {
        // Example: one confined use plus one unconfined use gives 4294967297. Removing the
        // unconfined use leaves 1, and removing the confined use leaves 0, which calls shutdown
        // because the confined increment set shutdownRequested.
        long j2 = this.useCount - (unconfined ? 4294967296L : 1L);
        this.useCount = j2;
        if (j2 <= 0L && this.shutdownRequested) {
            shutdown();
        }
    }

    /**
     * A no-op hook that decrementUseCount calls once the count is used up.
     */
    public void shutdown() {
    }

    public final void enqueue(QueuedTask<?> task) {
        TaskDeque<QueuedTask<?>> deque = this.queue;
        if (deque == null) {
            deque = new TaskDeque<>();
            this.queue = deque;
        }
        deque.addLast(task);
    }

    public final void incrementUseCount(boolean unconfined) {
        this.useCount += unconfined ? 4294967296L : 1L;
        if (!unconfined) {
            this.shutdownRequested = true;
        }
    }

    public long processNextEvent() {
        if (!processUnconfinedEvent()) {
            // Returns Long.MAX_VALUE when no task ran and 0 when one task ran.
            return Long.MAX_VALUE;
        }
        return 0L;
    }

    public final boolean processUnconfinedEvent() {
        TaskDeque<QueuedTask<?>> deque = this.queue;
        if (deque == null) {
            return false;
        }
        // Tasks run first-in first-out; an empty or never-created queue reports that nothing ran.
        QueuedTask<?> removeFirstOrNull = deque.isEmpty() ? null : deque.removeFirst();
        if (removeFirstOrNull == null) {
            return false;
        }
        removeFirstOrNull.run();
        return true;
    }
}
