package talnolor;

import android.view.View;

import de.talnolor.app.MainConfig;

/**
 * Opens the date and time picker with the current request values.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final StationTableRequestFragment fragment;
    public final TalnolorAppConfig config;

    public SearchClickListener(StationTableRequestFragment stationTableRequestFragment, TalnolorAppConfig talnolorAppConfig) {
        this.fragment = stationTableRequestFragment;
        this.config = talnolorAppConfig;
    }

    @Override
    public final void onClick(View view) {
        StationTableRequestFragment stationTableRequestFragment = this.fragment;
        ViewNavigation navigationOf = NavigationHelper.navigationOf(stationTableRequestFragment);
        RequestStateHolder requestStateHolder = stationTableRequestFragment.locationProvider;
        // Date and the departure or arrival flag come from the same request state.
        DateTimeValue dateTimeValue = ((JourneyRequestConfig) requestStateHolder.getState()).getRequestTime();
        boolean departure = ((JourneyRequestConfig) requestStateHolder.getState()).getDeparture();
        MainConfig mainConfig = this.config;
        // Switching between departure and arrival is offered only when both features are enabled;
        // -1 and 32 are defaults, and 7 is the navigation mode.
        navigationOf.navigate(DateTimePickerFragment.Companion.newInstance(dateTimeValue, departure, mainConfig.isSearchModeEnabled("DEPARTURE") && mainConfig.isSearchModeEnabled("ARRIVAL"), -1, -1, 32), 7);
    }
}
