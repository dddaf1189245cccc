package talnolor;

import android.os.Bundle;

import de.talnolor.app.MainConfig;
import de.talnolor.model.LocationType;
import de.talnolor.model.Location2;
import de.talnolor.utils.DateTimeUtils;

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
    public static StationTableOverviewFragment createForJourney(StationTableTabs tabs, Location2 location, DateTime time) {
        // When time is null and the flag is on, null is kept so the request runs in now mode.
        if (time == null && !TalnolorAppConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
            time = DateTimeUtils.nowAsSystemDateTime();
        }
        return createForRequest(tabs, new JourneyRequestConfig(location, time, true), true);
    }

    public static StationTableOverviewFragment createForRequest(StationTableTabs tabs, JourneyRequestConfig params, boolean locationDetails) {
        StationTableOverviewFragment overviewFragment = new StationTableOverviewFragment();
        // Non-station locations that are not allowed, or PREVENT_STATIONTABLE_CALL, override any
        // requested tabs with info only.
        if (params.location.getType() != LocationType.STATION && params.location.getType() != LocationType.DUMMY && !MainConfig.instance.allowsNonStationTables() || MainConfig.instance.getBoolean("PREVENT_STATIONTABLE_CALL", false)) {
            // only the info tab is shown in this case
            StationTableTab infoTab;
            tabs = new StationTableTabs(new StationTableTab[]{infoTab = StationTableTab.INFO}, infoTab);
        }

        if (tabs == null) {
            // Without tabs, the default tab follows the request direction.
            tabs = new StationTableTabs(null, params.departure ? StationTableTab.DEPARTURE : StationTableTab.ARRIVAL);
        }

        Bundle arguments = new Bundle();
        arguments.putString("ARGS_TRM_NAME", (locationDetails ? TrackingScreen.LOCATION_DETAILS : TrackingScreen.DEPARTURE_RESULTS).name());
        arguments.putParcelable("ARG_TABS", tabs);

        arguments.putString("ARG_REQUEST_PARAMS", params.buildParams(0));
        overviewFragment.setArguments(arguments);
        return overviewFragment;
    }
}
