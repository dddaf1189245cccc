/*
 * Runs a task and then releases one semaphore permit, even when the task throws.
 */
package talnolor;

import de.talnolor.utils.AppUtils;

import java.util.concurrent.Semaphore;

public final class ReleasingRunnable implements Runnable {
    public final Runnable task;
    public final Semaphore semaphore;

    public ReleasingRunnable(Runnable task, Semaphore semaphore) {
        this.task = task;
        this.semaphore = semaphore;
    }

    @Override
    public final void run() {
        AppUtilsCompanion companion = AppUtils.Companion;
        try {
            task.run();
        } finally {
            // Releasing in finally keeps waiting acquirers from blocking for good after a task
            // fails.
            semaphore.release();
        }
    }
}
