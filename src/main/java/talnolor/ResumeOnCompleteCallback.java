package talnolor;

/**
 * Turns the two callback outcomes into a FlowResult status that resumes the waiting continuation.
 */
public final class ResumeOnCompleteCallback implements ResultCallback5 {
    public final v11 continuation;

    public ResumeOnCompleteCallback(v11 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onError() {
        // The "error_provider" status code lets callers tell provider failures apart from success.
        FlowResult.Status status = new FlowResult.Status("error_provider", null);
        this.continuation.resumeWith(status);
    }

    @Override
    public final void onSuccess() {
        FlowResult.Status status = new FlowResult.Status("ok", null);
        this.continuation.resumeWith(status);
    }
}
