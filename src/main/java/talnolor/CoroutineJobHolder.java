/*
 * Ties a coroutine to start, stop and destroy callbacks. onStart launches the stored block in a
 * scope built once from the given context. onStop and onDestroy cancel that job and clear it, and
 * the job field is the only state the three callbacks share.
 */
package talnolor;

public final class CoroutineJobHolder implements PoiLifecycleListener {
    public final BinaryFunction<CoroutineScope2, Continuation2<? super UnitResult>, Object> block;
    public final CoroutineScopeWrapper scope;
    public ErrorHandlingJob job;

    public CoroutineJobHolder(CoroutineContext2 coroutineContext, BinaryFunction<? super CoroutineScope2, ? super Continuation2<? super UnitResult>, ? extends Object> block) {
        this.block = (BinaryFunction<CoroutineScope2, Continuation2<? super UnitResult>, Object>) (BinaryFunction) block;
        this.scope = CoroutineScopeFactory.create(coroutineContext);
    }

    @Override
    public final void onStart() {
        ErrorHandlingJob errorHandlingJob = this.job;
        // A job left over from an earlier start is cancelled first, so it is not left running
        // alongside the new one.
        if (errorHandlingJob != null) {
            JobCancellation.cancel(errorHandlingJob, "Old job was still running!", null);
        }
        BinaryFunction<CoroutineScope2, Continuation2<? super UnitResult>, Object> block = this.block;
        this.job = CoroutineLauncher.launch(this.scope, null, null, block, 3);
    }

    @Override
    public final void onStop() {
        SessionHandle sessionHandle = this.job;
        if (sessionHandle != null) {
            sessionHandle.cancel(new CancelReason());
        }
        // Cleared so that the next onStart finds no leftover job to cancel.
        this.job = null;
    }

    @Override
    public final void onDestroy() {
        SessionHandle sessionHandle = this.job;
        if (sessionHandle != null) {
            sessionHandle.cancel(new CancelReason());
        }
        this.job = null;
    }
}
