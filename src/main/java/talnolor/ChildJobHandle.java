/*
 * Links a child SessionHandle to the parent job returned by getJob(): questions about child
 * cancellation go to the parent, isCompleting is always true, and paint hands the parent, not the
 * throwable, to the child.
 */
package talnolor;

public final class ChildJobHandle extends JobHandleNode implements JobHandle {

    public final SessionHandle childJob;

    public ChildJobHandle(SessionHandle sessionHandle) {
        this.childJob = sessionHandle;
    }

    @Override
    public final boolean childCancelled(Throwable th) {
        return getJob().childCancelled(th);
    }

    @Override
    public final boolean isCompleting() {
        return true;
    }

    @Override
    public final void paint(Throwable th) {
        SessionHandle job = getJob();
        this.childJob.notifyChild(job);
    }
}
