/*
 * Runnable that flips the station table overview's options view between visible and gone.
 */
package talnolor;

public final class ToggleVisibilityRunnable implements Runnable {
    public final StationTableOverviewFragment owner;

    public ToggleVisibilityRunnable(StationTableOverviewFragment stationTableOverviewFragment) {
        this.owner = stationTableOverviewFragment;
    }

    @Override
    public final void run() {
        StationTableOverviewFragment stationTableOverviewFragment = this.owner;
        // Only VISIBLE (0) becomes GONE (8); any other state, INVISIBLE included, becomes VISIBLE.
        if (stationTableOverviewFragment.optionsView.getVisibility() == 0) {
            stationTableOverviewFragment.optionsView.setVisibility(8);
        } else {
            stationTableOverviewFragment.optionsView.setVisibility(0);
        }
    }
}
