/*
 * Runnable that posts a ResultViewTask for the result fragment onto its content view's queue, and
 * does nothing when that view is null.
 */
package talnolor;

import android.view.View;

public final class PostRunnable implements Runnable {
    public final StationTableResultFragment owner;

    public PostRunnable(StationTableResultFragment owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StationTableResultFragment owner = this.owner;
        View contentView = owner.contentView;
        if (contentView != null) {
            contentView.post(new ResultViewTask(owner));
        }
    }
}
