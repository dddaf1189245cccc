/*
 * Wraps a task so that, once it has run, its queue is told to schedule the next one, which chains
 * the queue's tasks one after another.
 */
package talnolor;

public final class ClosingRunnable implements Runnable {
    public final TaskExecutors.TaskQueue queue;
    public final Runnable task;

    public ClosingRunnable(TaskExecutors.TaskQueue queue, Runnable runnable) {
        this.queue = queue;
        this.task = runnable;
    }

    @Override
    public final void run() {
        Runnable runnable = this.task;
        TaskExecutors.TaskQueue queue = this.queue;
        // Fails with NullPointerException before the task runs when no queue was given.
        queue.getClass();
        // the queue moves on even if the task throws
        try {
            runnable.run();
        } finally {
            queue.scheduleNext();
        }
    }
}
