package talnolor;

import de.talnolor.location.stationtable.StationTableOverviewOptions;

/**
 * The station table screen's options visibility callback: the options view reads the screen's
 * overview container from it when it is shown or hidden.
 */
public final class OverviewVisibilityCallback implements StationTableOverviewOptions.VisibilityCallback {
    public final StationTableOverviewFragment fragment;

    public OverviewVisibilityCallback(StationTableOverviewFragment fragment) {
        this.fragment = fragment;
    }
}
