/*
 * Cancels the held job when the view detaches from its window, and does nothing on attach.
 */
package talnolor;

import android.view.View;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final ErrorHandlingJob job;

    public ViewAttachListener(ErrorHandlingJob errorHandlingJob) {
        this.job = errorHandlingJob;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // The listener unregisters itself first, so the cancel happens only once.
        view.removeOnAttachStateChangeListener(this);
        this.job.cancel(null);
    }
}
