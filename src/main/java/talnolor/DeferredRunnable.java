/*
 * A Runnable whose action is chosen by kind. Kind 0 cancels a DeferredController's pending task,
 * if any, and clears the field. Any other kind re-enables the view held weakly by a
 * WeakPresenterListener, if that view is still referenced.
 */
package talnolor;

import android.view.View;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DeferredController deferredController = (DeferredController) target;
                DeferredController.PendingTask pendingTask = deferredController.pendingTask;
                if (pendingTask != null) {
                    deferredController.cancelTask(pendingTask);
                    // Cleared after cancelling, so a second run finds null and does nothing.
                    deferredController.pendingTask = null;
                    break;
                }
                break;
            default:
                View view = ((StationTableRequestFragment.WeakPresenterListener) target).getViewRef().get();
                if (view != null) {
                    view.setEnabled(true);
                }
                break;
        }
    }
}
