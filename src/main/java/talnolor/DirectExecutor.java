/*
 * Runs each submitted task immediately on the calling thread, so any exception from the task
 * reaches the caller.
 */
package talnolor;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
