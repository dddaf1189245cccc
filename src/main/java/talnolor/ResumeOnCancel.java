/*
 * Job handle node that resumes its continuation with Unit whenever handleException2 runs, ignoring
 * the throwable; isCompleting is always false.
 */
package talnolor;

public final class ResumeOnCancel extends JobHandleNode {
    public final ResumableContinuation continuation;

    public ResumeOnCancel(ResumableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean isCompleting() {
        return false;
    }

    @Override
    public final void handleException2(Throwable throwable) {
        this.continuation.resumeWith(Unit.INSTANCE);
    }
}
