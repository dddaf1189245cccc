/*
 * Builds the list rows for a station board. buildEntries creates one UngroupedStationTableEntry
 * per journey with column widths measured up front, and refreshEntries refreshes existing
 * Refreshable rows; both finish in finalizeEntries, which strips earlier date headers, header and
 * footer, sorts rows by time, inserts a DateHeaderItem at each date change, re-adds header and
 * footer and calls prepareEntries. refreshEntries needs a prior buildEntries, because entries is
 * only created there.
 */
package talnolor;

import android.content.Context;
import android.view.LayoutInflater;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.model.StationTableEntry;
import de.talnolor.model.StationTableRequest;
import de.talnolor.model.Stop;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.ui.view.StopTimeView;
import de.talnolor.utils.GeneralStationTableUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import kotlinx.datetime.LocalDate;

public final class StationTableAdapter extends EntryProviderBase {
    public ArrayList entries;
    /**
     * False when the state has no request; passed to every row and to RowComparator.
     */
    public final boolean departure;

    /**
     * Orders two Refreshable rows by their journeys with TimeComparator; any pair involving
     * another entry type compares as 0.
     */
    public static final class RowComparator implements Comparator<Object> {
        public final GeneralStationTableUtils.TimeComparator timeComparator = new GeneralStationTableUtils.TimeComparator();

        public RowComparator(boolean z, boolean z2) {
            timeComparator.setDeparture(z);
            timeComparator.setUseRealtime(z2);
        }

        @Override
        public final int compare(Object obj, Object obj2) {
            if ((obj instanceof Refreshable) && (obj2 instanceof Refreshable)) {
                Refreshable refreshable = (Refreshable) obj;
                Refreshable refreshable2 = (Refreshable) obj2;
                return this.timeComparator.compare(refreshable.journey, refreshable2.journey);
            }
            return 0;
        }
    }

    public StationTableAdapter(Context context, StationTableState stationTableState, StationBoardHeaderProvider stationBoardHeaderProvider, FooterEntry footerEntry) {
        super(context, stationTableState, stationBoardHeaderProvider, footerEntry);
        StationTableRequest request = stationTableState.request;
        this.departure = request != null && request.isDeparture();
    }

    /**
     * z goes to each row and is the realtime flag used for sorting in finalizeEntries.
     */
    @Override
    public final List<ListEntry> buildEntries(boolean z) {
        this.entries = new ArrayList<>();
        StationTableState stationTableState = this.state;
        ArrayList list = stationTableState.journeys;
        boolean adjustSignets = MainConfig.INSTANCE.getBoolean("STATIONTABLE_ADJUST_SIGNETS_AS_COLUMNS", false);
        Context context = this.context;
        int signetWidth;
        // With the signet-column option, widens signetWidth from the minimum dimension to the
        // widest product signet, capped at the maximum: with min 40, max 80 and measured widths
        // 30, 95, 60 it becomes 80 after the second journey and stays there.
        if (adjustSignets) {
            ProductSignetView signetView = (ProductSignetView) LayoutInflater.from(context)
                    .inflate(R.layout.haf_view_stationtable_entry_signet, null, false);
            signetWidth = (int) context.getResources().getDimension(R.dimen.haf_stationtable_min_line_width);
            int maxWidth = (int) context.getResources().getDimension(R.dimen.haf_stationtable_max_line_width);
            ArrayList journeys = stationTableState.journeys;
            int size = journeys.size();
            int index = 0;
            while (index < size) {
                Object journey = journeys.get(index);
                index++;
                signetView.setProduct(((StationTableEntry) journey).getJourney().getProduct());
                // measure(0, 0) is an UNSPECIFIED measure spec in both directions, so the signet
                // reports its natural width.
                signetView.measure(0, 0);
                int measuredWidth = signetView.getMeasuredWidth();
                if (measuredWidth > signetWidth) {
                    signetWidth = Math.min(measuredWidth, maxWidth);
                }
            }
        } else {
            signetWidth = 0;
        }
        ContextHolder contextHolder = new ContextHolder(context);
        int stopTimeWidth = 0;
        int countdownWidth = 0;
        for (int i = 0; i < list.size(); i++) {
            StationTableEntry journey2 = (StationTableEntry) list.get(i);
            // Widths come from the first journey whose stop gives a nonzero width; both normal and
            // countdown mode are measured from that same journey.
            if (stopTimeWidth == 0) {
                stopTimeWidth = measureStopTimeWidth(journey2.getStop(), journey2.getDate(), false);
                countdownWidth = measureStopTimeWidth(journey2.getStop(), journey2.getDate(), true);
            }
            ArrayList arrayList = this.entries;
            StationTableRequest request = stationTableState.request;
            // True only when there is a request and the journey's stop name differs from the
            // requested station's name.
            boolean otherLocation = request == null ? false : !request.getStation().getLocation().getName().equals(journey2.getStop().getLocation().getName());
            boolean departure = this.departure;
            arrayList.add(new UngroupedStationTableEntry(contextHolder, journey2, departure, z, otherLocation, signetWidth, stopTimeWidth, countdownWidth));
        }
        finalizeEntries(z);
        return this.entries;
    }

    /**
     * Lets each Refreshable row update itself with z before finalizeEntries re-sorts, since
     * updated times can change the order.
     */
    @Override
    public final ArrayList refreshEntries(boolean z) {
        ArrayList entries = this.entries;
        int size = entries.size();
        int i = 0;
        while (i < size) {
            Object obj = entries.get(i);
            i++;
            if (obj instanceof Refreshable) {
                ((Refreshable) obj).refresh(z);
            }
        }
        finalizeEntries(z);
        return this.entries;
    }

    /**
     * Inflates a fresh entry layout on each call, sets its stop-time view to the widest real-time
     * text and the countdown flag, and returns that view's measured width; the inflated view is
     * then dropped.
     */
    public final int measureStopTimeWidth(Stop stop2, LocalDate date2, boolean z) {
        StopTimeView stopTimeView = (StopTimeView) LayoutInflater.from(this.context).inflate(R.layout.haf_view_stationtable_entry_content, null, false).findViewById(R.id.text_stop_time);
        stopTimeView.setWrapContentWidth(StopTimeView.WrapMode.MAX_REAL_TIME);
        stopTimeView.setCountdownMode(z);
        stopTimeView.setStop(stop2, date2);
        return stopTimeView.getMeasuredWidth();
    }

    public final void finalizeEntries(boolean z) {
        // An empty list stays empty: no header, footer or prepareEntries call.
        if (this.entries.isEmpty()) {
            return;
        }
        ArrayList arrayList = this.entries;
        // Drop date headers, header and footer from a previous pass before sorting again
        for (int i = 0; i < arrayList.size(); i++) {
            Object entry = arrayList.get(i);
            if (entry instanceof DateHeaderItem || entry instanceof StationBoardHeaderProvider || entry instanceof FooterEntry) {
                // Stepping back one lets the loop's i++ revisit index i, which now holds the
                // element that shifted down after the removal.
                int previous = i - 1;
                arrayList.remove(i);
                i = previous;
            }
        }
        Collections.sort(this.entries, new RowComparator(this.departure, z));
        ArrayList sorted = this.entries;
        LocalDate lastDate = null;
        for (int i = 0; i < sorted.size(); i++) {
            Object entry = sorted.get(i);
            if (entry instanceof Refreshable) {
                Refreshable refreshable = (Refreshable) entry;
                LocalDate date = TicketCodes.resolve(refreshable.stop, refreshable.departure).getDate();
                // A header is inserted only when the date is later than the last one seen: rows
                // dated d1, d1, d2 become [D1, r1, r2, D2, r3].
                if (lastDate == null || lastDate.compareTo(date) < 0) {
                    // After inserting at i the row moves to i+1, so setting i to i+1 makes the
                    // loop's i++ step past it instead of seeing it again.
                    int next = i + 1;
                    sorted.add(i, new DateHeaderItem(new DateStringFormatter(this.context), date));
                    i = next;
                    lastDate = date;
                }
            }
        }
        StationBoardHeaderProvider headerProvider = this.headerProvider;
        if (headerProvider != null) {
            HeaderContent content = headerProvider.content;
            if (content != null && content.getCount() > 0) {
                // Added after the date headers so it ends up first, and only when its content has
                // entries.
                this.entries.add(0, headerProvider);
            }
        }
        FooterEntry footer = this.footer;
        if (footer != null) {
            this.entries.add(footer);
        }
        EntryProviderBase.prepareEntries(this.entries);
    }
}
