/*
 * Hides the holder's progress indicator when run, unless the holder is busy at that moment.
 */
package talnolor;

public final class ResetLoadingRunnable implements Runnable {
    public final JourneyViewHolder viewModel;

    public ResetLoadingRunnable(JourneyViewHolder journeyViewHolder) {
        this.viewModel = journeyViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JourneyViewHolder journeyViewHolder = this.viewModel;
        // The busy flag is read when the task runs rather than when it is created, so work that
        // started in between keeps the indicator shown.
        if (journeyViewHolder.busy) {
            return;
        }
        journeyViewHolder.progressVisible.setValue(Boolean.FALSE);
    }
}
