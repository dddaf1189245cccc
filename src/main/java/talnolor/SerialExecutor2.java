/*
 * Runs submitted tasks one at a time, in submission order, on the wrapped ExecutorService. execute
 * queues each runnable as a SerialTask and dispatches only when no task is active; each
 * SerialTask, once finished, dispatches the next under the shared lock.
 */
package talnolor;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor2 implements TaskExecutor {
    public final ArrayDeque<SerialTask> taskQueue;
    public final ExecutorService executor;
    public final Object lock;

    public Runnable activeTask;

    public SerialExecutor2(ExecutorService executor) {
        this.executor = executor;
        this.taskQueue = new ArrayDeque();
        this.lock = new Object();
    }

    /**
     * Callers hold lock; activeTask returns to null once the queue is empty, which lets the next
     * execute dispatch directly.
     */
    public final void dispatchNext() {
        this.activeTask = (Runnable)this.taskQueue.poll();
        if (activeTask != null) {
            executor.execute(activeTask);
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized(this.lock) {
            this.taskQueue.add(new SerialTask(this, runnable));
            if (this.activeTask == null) {
                this.dispatchNext();
            }
        }
    }

    public static final class SerialTask implements Runnable {
        public final Runnable task;
        public final SerialExecutor2 owner;

        public SerialTask(SerialExecutor2 owner, Runnable task) {
            this.owner = owner;
            this.task = task;
        }

        @Override
        public final void run() {
            try {
                this.task.run();
            } finally {
                synchronized(this.owner.lock) {
                    this.owner.dispatchNext();
                }
            }
        }
    }
}
