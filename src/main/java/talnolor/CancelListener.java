/*
 * Connects an Android CancellationSignal to a job: when the signal fires, onCancel cancels the
 * held ErrorHandlingJob with a null cause.
 */
package talnolor;

import android.os.CancellationSignal;

public final class CancelListener implements CancellationSignal.OnCancelListener {
    public final ErrorHandlingJob continuation;

    public CancelListener(ErrorHandlingJob errorHandlingJob) {
        this.continuation = errorHandlingJob;
    }

    @Override
    public final void onCancel() {
        this.continuation.cancel(null);
    }
}
