/*
 * A grouped station-table list entry. Each bind swaps its journey info for a fresh copy and
 * recomputes the selected row from the copy's journeys and departure value. Expanding or
 * collapsing switches countdown mode on whichever copy is current.
 */
package talnolor;

import de.talnolor.android.R;
import de.talnolor.model.StationTableEntry;
import de.talnolor.utils.GeneralStationTableUtils;

import java.util.ArrayList;

public final class ConnectionEntry extends Refreshable {
    public StationBoardJourneyInfo stationTable;

    @Override
    public final int getLayoutId() {
        return R.layout.haf_view_stationtable_entry_grouped_view;
    }

    @Override
    public final void setExpanded(boolean z) {
        // Needs stationTable to be set. It only affects the object bound at this moment, but the
        // next bind carries the mode over through setCountdownMode.
        this.expanded = z;
        this.stationTable.setCountdownMode(z);
    }

    public ConnectionEntry(ContextHolder addressResolver, StationTableEntry journey2, boolean z, boolean z2, boolean z3) {
        super(addressResolver, journey2, z, z2, z3);
    }

    @Override
    public final void bind() {
        StationBoardJourneyInfo stationBoardJourneyInfo = this.stationTable;
        StationBoardJourneyInfo stationBoardJourneyInfo2 = new StationBoardJourneyInfo(stationBoardJourneyInfo.context);
        // The copy gets its own list, so later list changes on either side stay separate. The
        // journey objects themselves are shared.
        stationBoardJourneyInfo2.journeys = new ArrayList<>(new ArrayList(stationBoardJourneyInfo.journeys));
        stationBoardJourneyInfo2.selectedIndex = stationBoardJourneyInfo.selectedIndex;
        stationBoardJourneyInfo2.setCountdownMode(stationBoardJourneyInfo.countdown);
        stationBoardJourneyInfo2.departure = stationBoardJourneyInfo.departure;
        stationBoardJourneyInfo2.text = stationBoardJourneyInfo.text;
        stationBoardJourneyInfo2.maxIconHeight = stationBoardJourneyInfo.maxIconHeight;
        stationBoardJourneyInfo2.dayFilter = stationBoardJourneyInfo.dayFilter;
        stationBoardJourneyInfo2.scrolling = stationBoardJourneyInfo.scrolling;
        // Overrides the index copied above with the entry that getNextBestTimeEntry picks for the
        // copied journeys and departure.
        stationBoardJourneyInfo2.selectedIndex = GeneralStationTableUtils.getNextBestTimeEntry(new ArrayList(stationBoardJourneyInfo2.journeys), stationBoardJourneyInfo2.departure);
        this.stationTable = stationBoardJourneyInfo2;
    }
}
