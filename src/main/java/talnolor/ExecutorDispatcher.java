/*
 * A coroutine dispatcher backed by a WorkerScheduler. Both dispatch and dispatchYield hand the
 * block to dispatchDefault and differ only in the third argument: 2 for dispatch and 6 for yield.
 */
package talnolor;

import java.util.concurrent.Executor;

public class ExecutorDispatcher extends ExecutorHolder2 {
    public WorkerScheduler executor;

    @Override
    public final Executor getExecutor() {
        return this.executor;
    }

    @Override
    public final void dispatch(CoroutineContext2 context, Runnable block) {
        WorkerScheduler.dispatchDefault(this.executor, block, 2);
    }

    @Override
    public final void dispatchYield(CoroutineContext2 context, Runnable block) {
        WorkerScheduler.dispatchDefault(this.executor, block, 6);
    }
}
