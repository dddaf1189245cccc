package talnolor;

import de.talnolor.location.stationtable.StationTableOverviewOptions;

/**
 * Implements the station table options callback while holding a StationTableOverviewFragment
 * reference. It declares no callback methods of its own.
 */
public final class StationTableOverviewOptionsAdapter implements StationTableOverviewOptions.OptionsCallback {

    public final StationTableOverviewFragment options;

    public StationTableOverviewOptionsAdapter(StationTableOverviewFragment stationTableOverviewFragment) {
        this.options = stationTableOverviewFragment;
    }
}
