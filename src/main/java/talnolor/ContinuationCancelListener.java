/*
 * Dialog cancel listener that resumes the waiting continuation with false, so code awaiting the
 * dialog receives false when the dialog is cancelled.
 */
package talnolor;

import android.content.DialogInterface;

public final class ContinuationCancelListener implements DialogInterface.OnCancelListener {
    public final CancellableWaiter continuation;

    public ContinuationCancelListener(CancellableWaiter continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        continuation.resumeWith(Boolean.FALSE);
    }
}
