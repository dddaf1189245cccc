/*
 * Executor that hands every runnable to the executor held by the MainThreadPoster singleton's
 * handler.
 */
package talnolor;

import java.util.concurrent.Executor;

public final class AppExecutor implements Executor {
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        MainThreadPoster.getInstance().handler.executor.execute(runnable);
    }
}
