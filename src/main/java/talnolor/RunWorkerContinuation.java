/*
 * Holds the suspended state of WorkerWrapper.runWorker. On resume, invokeSuspend stores the
 * result, sets the top bit of label and calls runWorker again, passing the owner and this object.
 */
package talnolor;

@CoroutineDebugInfo(c = "androidx.work.impl.WorkerWrapper", f = "WorkerWrapper.kt", l = 299, m = "runWorker")
public final class RunWorkerContinuation extends ContinuationImpl {
    public WorkerWrapper wrapper;
    public Object result;
    public int label;
    public final WorkerWrapper owner;

    public RunWorkerContinuation(WorkerWrapper workerWrapper, ContinuationImpl continuation) {
        super(continuation);
        owner = workerWrapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in the sign bit keeps the lower bits of label; for example, 1 becomes 0x80000001.
        label |= 0x80000000;
        return WorkerWrapper.runWorker(owner, this);
    }
}
