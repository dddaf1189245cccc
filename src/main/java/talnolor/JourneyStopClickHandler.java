/*
 * Opens the station info tab for a tapped journey stop, unless the
 * JOURNEY_DETAIL_STOPS_NOT_CLICKABLE flag is set or the stop is null. The target time is the
 * stop's arrival time, or its departure time when there is no arrival time, combined with the
 * journey's departure date.
 */
package talnolor;

import android.view.View;

import de.talnolor.app.MainConfig;
import de.talnolor.model.Location;
import de.talnolor.model.Stop;
import de.talnolor.utils.DateTimeUtils;

public final class JourneyStopClickHandler implements JourneyDetailsAdapter.StopClickListener {
    public final JourneyDetailsScreen viewModel;

    public JourneyStopClickHandler(JourneyDetailsScreen journeyViewHolder) {
        this.viewModel = journeyViewHolder;
    }

    @Override
    public final void onStopClick(View view, Stop stop2) {
        JourneyDetailsScreen holder = this.viewModel;
        if (!MainConfig.instance.getBoolean("JOURNEY_DETAIL_STOPS_NOT_CLICKABLE", false) && stop2 != null) {
            StationTableArgs tabInfo = new StationTableArgs(null, StationTab.INFO);
            Location location = stop2.getLocation();
            Coordinate departureTime = stop2.getArrivalTime() != null ? stop2.getArrivalTime() : stop2.getDepartureTime();
            // For a stop with no time at all: when REQUEST_NOW_SETS_NOW_MODE is on (the default),
            // no time is passed; otherwise the current system time is passed.
            if (departureTime == null) {
                if (MainConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
                    // Every navigation from this handler uses request code 7.
                    ViaRequestNavigator.of(holder).showScreen(TabFragmentFactory.createForJourney(tabInfo, location, null), 7);
                    return;
                }
                ViaRequestNavigator.of(holder).showScreen(TabFragmentFactory.createForJourney(tabInfo, location, DateTimeUtils.nowAsSystemDateTime()), 7);
                return;
            }
            // The date is taken only when the journey, its stops and their departure date are all
            // present; otherwise it is null.
            kotlinx.datetime.LocalDate date = holder.journey != null && holder.journey.getStops() != null && holder.journey.getStops().getDepartureDate() != null ? holder.journey.getStops().getDepartureDate() : null;
            // With no date, the screen opens without a time even though the stop has one.
            ViaRequestNavigator.of(holder).showScreen(TabFragmentFactory.createForJourney(tabInfo, location, date != null ? TicketCodes.withSlot(date, departureTime) : null), 7);
        }
    }
}
