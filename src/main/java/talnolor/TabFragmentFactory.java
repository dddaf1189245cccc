package talnolor;

import android.os.Bundle;

import de.talnolor.app.MainConfig;
import de.talnolor.model.LocationType;
import de.talnolor.model.Location;
import de.talnolor.utils.DateTimeUtils;

import kotlinx.datetime.LocalDateTime;

/**
 * Handles station table fragment creation.
 */
public final class TabFragmentFactory {
    /**
     * Creates a station table for the given location.
     *
     * @param tabs     the tabs to show
     * @param location the location of the station table
     * @param time     the requested time; if null and REQUEST_NOW_SETS_NOW_MODE is disabled, now is used
     */
    public static StationTableOverviewFragment createForJourney(StationTableArgs tabs, Location location, LocalDateTime time) {
        // When time is null and the flag is on, null is kept so the request runs in now mode.
        if (time == null && !TalnolorAppConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
            time = DateTimeUtils.nowAsSystemDateTime();
        }
        return createForRequest(tabs, new JourneyRequestConfig(location, time, true), true);
    }

    public static StationTableOverviewFragment createForRequest(StationTableArgs tabs, JourneyRequestConfig params, boolean locationDetails) {
        StationTableOverviewFragment overviewFragment = new StationTableOverviewFragment();
        // Non-station locations that are not allowed, or PREVENT_STATIONTABLE_CALL, override any
        // requested tabs with info only.
        if (params.getStartLocation().getType() != LocationType.STATION && params.getStartLocation().getType() != LocationType.DUMMY && !MainConfig.instance.allowsNonStationTables() || MainConfig.instance.getBoolean("PREVENT_STATIONTABLE_CALL", false)) {
            // only the info tab is shown in this case
            tabs = new StationTableArgs(new StationTab[]{StationTab.INFO}, StationTab.INFO);
        }

        if (tabs == null) {
            // Without tabs, the default tab follows the request direction.
            tabs = new StationTableArgs(null, params.getDeparture() ? StationTab.DEPARTURE : StationTab.ARRIVAL);
        }

        Bundle arguments = new Bundle();
        arguments.putString("ARGS_TRM_NAME", (locationDetails ? TrmScreenName.LOCATION_DETAILS : TrmScreenName.DEPARTURE_RESULTS).name());
        arguments.putParcelable("ARG_TABS", tabs);

        arguments.putString("ARG_REQUEST_PARAMS", params.toQueryString(0));
        overviewFragment.setArguments(arguments);
        return overviewFragment;
    }
}
