/*
 * Hides the options view of the station table overview if it is visible and reports whether it did
 * so.
 */
package talnolor;

public final class VisibilityToggler implements EventHost.Task {
    public final StationTableOverviewFragment fragment;

    public VisibilityToggler(StationTableOverviewFragment stationTableOverviewFragment) {
        this.fragment = stationTableOverviewFragment;
    }

    @Override
    public final boolean run() {
        StationTableOverviewFragment stationTableOverviewFragment = this.fragment;
        // 0 is View.VISIBLE and 8 is View.GONE; an invisible or gone view is left untouched and
        // false is returned.
        if (stationTableOverviewFragment.optionsView.getVisibility() != 0) {
            return false;
        }
        stationTableOverviewFragment.optionsView.setVisibility(8);
        return true;
    }
}
