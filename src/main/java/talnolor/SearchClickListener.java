package talnolor;

import android.view.View;

import de.talnolor.app.MainConfig;
import de.talnolor.utils.DateTimeUtils;

import kotlinx.datetime.LocalDateTime;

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
        ViewNavigation navigationOf = ViaRequestNavigator.of(stationTableRequestFragment);
        RequestStateHolder requestStateHolder = stationTableRequestFragment.getLocationProvider();
        // Date and the departure or arrival flag come from the same request state; a request
        // without a time (now mode) opens the picker at now.
        LocalDateTime dateTimeValue = ((JourneyRequestConfig) requestStateHolder.getState()).getRequestTime();
        if (dateTimeValue == null) {
            dateTimeValue = DateTimeUtils.nowAsSystemDateTime();
        }
        boolean departure = ((JourneyRequestConfig) requestStateHolder.getState()).getDeparture();
        MainConfig mainConfig = this.config;
        // Switching between departure and arrival is offered only when both features are enabled;
        // -1 and false are the defaults, and 7 is the navigation mode.
        navigationOf.showScreen(DateTimePickerFragment.Factory.newInstance(dateTimeValue, departure, mainConfig.isSearchModeEnabled("DEPARTURE") && mainConfig.isSearchModeEnabled("ARRIVAL"), -1, -1, false), 7);
    }
}
