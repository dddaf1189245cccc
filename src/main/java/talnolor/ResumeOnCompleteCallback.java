/*
 * Serves as both the delete and the save callback for customer storage. Each outcome resumes the
 * stored continuation with a ProviderResult.Response whose status is "ok" or "error_provider".
 */
package talnolor;

import kotlin.coroutines.Continuation;

/**
 * Turns the two callback outcomes into a provider result that resumes the waiting continuation.
 */
public final class ResumeOnCompleteCallback implements CustomerStorageDeleteCallback, CustomerStorageSaveCallback {
    public final Continuation<Object> continuation;

    public ResumeOnCompleteCallback(Continuation<Object> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onError() {
        ProviderResult.Response status = new ProviderResult.Response("error_provider", null);
        // A continuation may be resumed only once, so each instance must receive exactly one of
        // onError or onSuccess.
        this.continuation.resumeWith(status);
    }

    @Override
    public final void onSuccess() {
        ProviderResult.Response status = new ProviderResult.Response("ok", null);
        this.continuation.resumeWith(status);
    }
}
