/*
 * Runnable that hands the owner's postCallback to the owner's executor. Both fields are read when
 * run is called, not at construction.
 */
package talnolor;

public final class ExecutorRunnable implements Runnable {
    public final CallbackDispatcher owner;

    public ExecutorRunnable(CallbackDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CallbackDispatcher owner = this.owner;
        PostCallbackRunnable postCallback = owner.postCallback;
        owner.executor.execute(postCallback);
    }
}
